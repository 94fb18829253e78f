/*
 * Appends detached copies of every stored MagazineModel to the caller's list, so they stay usable
 * after the Realm closes.
 */
package app.categories

import app.model.MagazineModel
import io.realm.Realm

class HeadlineLoader(
        val magazines: ArrayList<MagazineModel>
): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        magazines += realm.copyFromRealm(
                realm.where(MagazineModel::class.java).findAll())
    }
}
