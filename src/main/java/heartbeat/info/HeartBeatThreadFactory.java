package heartbeat.info;

import java.util.concurrent.ThreadFactory;

/** ThreadFactory that names the threads of the heart beat information executor. */
public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        int flags = HeartBeatInfoImpl.NO_FLAGS;
        // Every thread made here gets the same fixed name, which identifies it in thread dumps.
        Thread th = new Thread(runnable, "heartbeat-information-executor");
        return th;
    }
}
