/*
 * One factory class serves four registrars, picked by the id passed to the constructor; the four
 * shared constants use ids 0 to 3. Ids 0, 1 and 3 hand the container to the matching Firebase
 * registrar, while id 2 builds HeartBeatInfoImpl from the container's Context and its set of
 * HeartBeatController values.
 */
package registrars;

import android.content.Context;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import heartbeat.info.HeartBeatController;
import heartbeat.info.HeartBeatInfoImpl;

import r6.d_2;
import r6.f_2;
import r6.p_2;

public final class RegistrarFactory implements f_2 {
    public static final RegistrarFactory ABT = new RegistrarFactory(0);
    public static final RegistrarFactory TRANSPORT = new RegistrarFactory(1);
    public static final RegistrarFactory HEARTBEAT = new RegistrarFactory(2);
    public static final RegistrarFactory INSTALLATIONS = new RegistrarFactory(3);

    public final int id;

    public RegistrarFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object a(d_2 container) {
        switch (id) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return TransportRegistrar.a(container);
            case 2:
                p_2 componentContainer = (p_2) container;
                return new HeartBeatInfoImpl(componentContainer.a(Context.class),
                        componentContainer.b(HeartBeatController.class));
            // Id 3 and any unknown id both go to the installations registrar.
            case 3:
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }
}
