/*
 * Builds the user agent string. The registered items are formatted once at construction, and each
 * getUserAgent call appends the holder's current heart beats when there are any.
 */
package heartbeat.publisher;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class UserAgentPublisher implements UserAgentProvider {
    public final String userAgent;
    public final HeartBeatSetHolder storage;

    public UserAgentPublisher(Set<HeartBeatItem> set, HeartBeatSetHolder heartBeats) {
        this.userAgent = formatHeartBeats(set);
        this.storage = heartBeats;
    }

    /**
     * Joins the items as id/version with single spaces, in the set's iteration order. Example:
     * items a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String formatHeartBeats(Set<HeartBeatItem> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<HeartBeatItem> it = set.iterator();
        while (it.hasNext()) {
            HeartBeatItem item = it.next();
            sb.append(item.getId())
                    .append('/')
                    .append(item.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        String sb3 = sb.toString();
        return sb3;
    }

    @Override
    public String getUserAgent() {
        HeartBeatSetHolder storage = this.storage;
        Set<HeartBeatItem> heartBeats;
        synchronized (storage.heartBeats) {
            heartBeats = Collections.unmodifiableSet(storage.heartBeats);
        }
        // With no extra heart beats, the string built at construction is returned unchanged.
        if (heartBeats.isEmpty()) {
            return this.userAgent;
        }
        HeartBeatSetHolder storage2 = this.storage;
        Set<HeartBeatItem> allHeartBeats;
        synchronized (storage2.heartBeats) {
            allHeartBeats = Collections.unmodifiableSet(storage2.heartBeats);
        }
        return this.userAgent
                + ' '
                + formatHeartBeats(allHeartBeats);
    }
}
