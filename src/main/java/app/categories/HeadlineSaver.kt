package app.categories

import app.model.MagazineModel
import io.realm.Realm

class HeadlineSaver(
        val magazines: ArrayList<MagazineModel>
): (Realm) -> Unit {
    /**
     * Writes the whole current list; an empty list still reaches insertOrUpdate.
     */
    override fun invoke(realm: Realm) {
        realm.insertOrUpdate(magazines)
    }
}
