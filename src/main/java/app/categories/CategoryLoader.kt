package app.categories

import app.model.SearchQuery
import io.realm.Realm
import io.realm.RealmQuery

class CategoryLoader(
        val categories: ArrayList<SearchQuery>
): (Realm) -> Unit {
    /**
     * Appends all stored SearchQuery rows, unfiltered and unsorted, after existing entries.
     */
    override fun invoke(realm: Realm) {
        realm.d()
        categories += realm.i0(
                RealmQuery(realm, SearchQuery::class.java).c())
    }
}
