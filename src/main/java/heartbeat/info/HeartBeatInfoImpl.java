/*
 * Computes a daily heart beat code from two storage records, one under the caller's id and one
 * under the shared "fire-global" key. Each call records either key if it has no record dated
 * today, and the returned code shows which of the two were newly recorded by this call.
 */
package heartbeat.info;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import r6.m_2;

public class HeartBeatInfoImpl implements HeartBeatInfo {
    public static final int NO_FLAGS = 0;
    public f8.b_2<HeartBeatStorage> storageProvider;

    public HeartBeatInfoImpl(Context context, Set<HeartBeatController> heartBeatControllers) {
        // The storage is reached through a provider and fetched again on each call.
        f8.b_2<HeartBeatStorage> storageProvider = new m_2(new r6.e_2(context));
        new ThreadPoolExecutor(
                /* corePoolSize= */ 0,
                /* maximumPoolSize= */ 1,
                /* keepAliveTime= */ 30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                HeartBeatThreadFactory.INSTANCE);
        this.storageProvider = storageProvider;
    }

    @Override
    public int getHeartBeatCode(String id) {
        boolean hasSdkHeartBeat = false;
        long now = System.currentTimeMillis();
        // True only when the id had no record dated today; the record is written as a side effect
        // of this check.
        if (storageProvider.get().recordHeartBeat(id, now)) {
            hasSdkHeartBeat = true;
        }

        boolean hasGlobalHeartBeat = false;
        HeartBeatStorage storage = storageProvider.get();
        synchronized (storage) {
            if (storage.recordHeartBeat("fire-global", now)) {
                hasGlobalHeartBeat = true;
            }
        }

        // Example: the first call of the day for id X records both keys and returns 4, while a
        // later call that day with a new id Y returns 2, since the global key is already stored.
        if (hasSdkHeartBeat && hasGlobalHeartBeat) {
            return 4;
        } else if (hasGlobalHeartBeat) {
            return 3;
        } else if (hasSdkHeartBeat) {
            return 2;
        }
        return 1;
    }

}
