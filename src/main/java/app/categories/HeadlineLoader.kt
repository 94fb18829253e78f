package app.categories

import app.model.MagazineModel
import io.realm.Realm

class HeadlineLoader(
        val headlines: ArrayList<MagazineModel>
): (Realm) -> Unit {
    /**
     * Appends every stored MagazineModel; the list is never cleared first, so repeat calls
     * duplicate.
     */
    override fun invoke(realm: Realm) {
        headlines += realm.copyFromRealm(
                realm.where(MagazineModel::class.java).findAll())
    }
}
