/*
 * Appends detached copies of every stored SearchQuery to the caller's list whenever the loader is
 * invoked with a Realm.
 */
package app.categories

import app.model.SearchQuery
import io.realm.Realm

class CategoryLoader(
        val searchQueries: ArrayList<SearchQuery>
): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        searchQueries += realm.copyFromRealm(
                realm.where(SearchQuery::class.java).findAll())
    }
}
