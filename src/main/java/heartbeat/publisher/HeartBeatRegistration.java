/*
 * Builds component definitions that supply HeartBeatItem values. One uses a fixed version, and the
 * other gets its version from the Context dependency when the item is created.
 */
package heartbeat.publisher;

import android.content.Context;

import r6.c_2;
import r6.k_2;

public class HeartBeatRegistration {
    public static c_2<?> createComponent(String name, String version) {
        LibraryHeartBeatItem heartBeatItem = new LibraryHeartBeatItem(name, version);
        c_2.b_2 builder = c_2.a(HeartBeatItem.class);
        builder.d = 1;
        builder.e = new r6.b_2(heartBeatItem, 0);
        return builder.b();
    }

    public static c_2<?> createContextComponent(String name, HeartBeatRegistration.ContextProvider<Context> contextProvider) {
        c_2.b_2 builder = c_2.a(HeartBeatItem.class);
        builder.d = 1;
        // Declaring the Context dependency is what lets HeartBeatComponentFactory request Context
        // from the container.
        k_2 dependency = new k_2(Context.class, 1, 0);
        builder.a(dependency);
        builder.e = new HeartBeatComponentFactory(name, contextProvider);
        return builder.b();
    }

    public interface ContextProvider<T> {
        String provide(T context);
    }
}
