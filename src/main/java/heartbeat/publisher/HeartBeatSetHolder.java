/*
 * Holds the set of extra heart beats that are appended to the user agent; readers lock on the set
 * itself.
 */
package heartbeat.publisher;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class HeartBeatSetHolder {
    public static volatile HeartBeatSetHolder instance;
    public final Set<HeartBeatItem> heartBeats;

    /** Kind 1 keeps the insertion order of the heart beats. */
    public HeartBeatSetHolder(int kind) {
        // Any kind other than 1 gives an unordered HashSet.
        if (kind != 1) {
            this.heartBeats = new HashSet<HeartBeatItem>();
            return;
        }
        this.heartBeats = new LinkedHashSet<HeartBeatItem>();
    }
}
