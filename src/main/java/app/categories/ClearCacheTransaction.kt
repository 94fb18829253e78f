/*
 * Realm transaction body that deletes every stored MagazineModel object in the realm it is given.
 */
package app.categories

import app.model.MagazineModel
import io.realm.Realm

object ClearCacheTransaction : (Realm) -> Unit {
    override fun invoke(it: Realm) {
        it.delete(MagazineModel::class.java)
    }
}
