package heartbeat.info;

/** Reports which heart beats were recorded for the current day. */
public interface HeartBeatInfo {
    /**
     * Returns 1 if no heart beat was recorded, 2 if only the one for the given id was recorded, 3 if
     * only the global one was recorded and 4 if both were recorded.
     */
    int getHeartBeatCode(String id);
}
