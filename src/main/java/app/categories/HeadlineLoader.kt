package app.categories

import app.model.MagazineModel
import io.realm.Realm
import io.realm.RealmQuery

class HeadlineLoader(
        val headlines: ArrayList<MagazineModel>
): (Realm) -> Unit {
    /**
     * Appends every stored MagazineModel; the list is never cleared first, so repeat calls
     * duplicate.
     */
    override fun invoke(realm: Realm) {
        realm.d()
        headlines += realm.i0(
                RealmQuery(realm, MagazineModel::class.java).c())
    }
}
