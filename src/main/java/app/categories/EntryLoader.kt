package app.categories

import app.model.Video
import io.realm.Realm

class EntryLoader(
        val entries: ArrayList<Video>
): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // Unlike the other loaders, the results are added without passing through copyFromRealm.
        entries += realm.where(Video::class.java).findAll()
    }
}
