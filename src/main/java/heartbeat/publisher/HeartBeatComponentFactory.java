/*
 * Builds a library heart beat item when the component container asks for one: the name is fixed at
 * construction, while the version is computed from the container's Context through the given
 * provider.
 */
package heartbeat.publisher;

import android.content.Context;

import r6.d_2;
import r6.f_2;
import r6.p_2;

public final class HeartBeatComponentFactory implements f_2 {
    public final String name;
    public final HeartBeatRegistration.ContextProvider contextProvider;

    public HeartBeatComponentFactory(String name, HeartBeatRegistration.ContextProvider contextProvider) {
        this.name = name;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object a(d_2 container) {
        String id = this.name;
        String version = this.contextProvider.provide((Context) ((p_2) container).a(Context.class));
        return new LibraryHeartBeatItem(id, version);
    }
}
