/*
 * A Realm transaction body that finds every article flagged readLater, clears the flag on each and
 * writes them back through the repository's Realm.
 */
package accountsettings

import app.model.Article
import io.realm.Realm

class ClearSavedArticlesAction(private val repository: SettingsRepository): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val query = realm.where(Article::class.java).equalTo("readLater", true)
        val result = query.findAll().toMutableList()
        result.forEach { it.readLater = false }
        repository.realm.copyToRealmOrUpdate(result)
    }
}
