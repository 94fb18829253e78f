/*
 * Creates the user agent publisher from all registered heart beat items, and all publishers share
 * one lazily made HeartBeatSetHolder.
 */
package heartbeat.publisher;

import java.util.Set;

import r6.d_2;
import r6.f_2;
import r6.p_2;

public final class HeartBeatRegistrar implements f_2 {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public final Object a(d_2 container) {
        Set<HeartBeatItem> heartBeatItems = ((p_2) container).b(HeartBeatItem.class);
        HeartBeatSetHolder instance = HeartBeatSetHolder.instance;
        // Double-checked locking on the volatile field creates the holder only once, even under
        // concurrent calls. Kind 0 gives an unordered HashSet.
        if (instance == null) {
            synchronized (HeartBeatSetHolder.class) {
                instance = HeartBeatSetHolder.instance;
                if (instance == null) {
                    instance = new HeartBeatSetHolder(0);
                    HeartBeatSetHolder.instance = instance;
                }
            }
        }
        return new UserAgentPublisher(heartBeatItems, instance);
    }
}
