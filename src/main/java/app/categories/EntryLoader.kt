package app.categories

import app.model.Video
import io.realm.Realm
import io.realm.RealmQuery

class EntryLoader(
        val entries: ArrayList<Video>
): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.d()
        // Unlike the other loaders, the results are added without passing through i0.
        entries += RealmQuery(realm, Video::class.java).c()
    }
}
