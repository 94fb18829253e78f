package heartbeat.info;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStorage {
    /** Day format used to check whether a heart beat was already recorded on the same day. */
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    public static HeartBeatStorage instance;
    public final SharedPreferences prefs;

    public HeartBeatStorage(Context context) {
        prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
    }

    /**
     * Records the time for the passed in key unless a heart beat was already recorded for it on the
     * same day. Returns whether the heart beat was recorded.
     */
    public synchronized boolean recordHeartBeat(String id, long baseTime) {
        // A key never stored counts as a first heart beat; the -1 default below is not reached
        // because contains was checked first.
        if (this.prefs.contains(id)) {
            long heartBeatMillis = prefs.getLong(id, -1);
            Date lastRecordedDate = new Date(heartBeatMillis);
            Date utcDate = new Date(baseTime);
            // Example: a beat stored at 23:50 and a call at 00:10 the next day format differently
            // and record; 09:00 and 18:00 on one day do not.
            if (!DATE_FORMAT.format(lastRecordedDate).equals(DATE_FORMAT.format(utcDate))) {
                persist(id, baseTime);
                return true;
            }

        } else {
            persist(id, baseTime);
            return true;
        }
        return false;
    }

    /**
     * Persists the heart beat time for the key to `SharedPreferences`.
     */
    private void persist(String id, long baseTime) {
       // apply() writes to disk later, but the in-memory value is visible at once, so a second
       // call the same day returns false.
       this.prefs.edit().putLong(id,baseTime).apply();
    }
}
