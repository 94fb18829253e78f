/*
 * Receives a Realm and records when a tag was last used. It updates millis on the matching
 * SearchQuery, or inserts a new one.
 */
package app.categories

import app.model.SearchQuery
import io.realm.Realm
import java.util.Calendar

class TagTimestampUpdater(val tag: String) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val selectedTag = realm.where(SearchQuery::class.java).equalTo("query", tag).findFirst()
        if (selectedTag != null)
            selectedTag.millis = Calendar.getInstance().timeInMillis
        else
            realm.insert(SearchQuery(tag, Calendar.getInstance().timeInMillis))
    }
}
