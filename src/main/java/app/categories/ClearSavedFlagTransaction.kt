/*
 * Realm transaction body that clears the readLater flag on every saved Article: it reads them
 * through the repository's realm, flips each flag, then writes them through the transaction's
 * realm.
 */
package app.categories

import app.model.Article
import io.realm.Realm

class ClearSavedFlagTransaction(private val mainScreensRepository: MainScreensRepository) :
    (Realm) -> Unit {
    override fun invoke(it: Realm) {
        val articleModels = ArrayList(
            mainScreensRepository.realm.where(Article::class.java).equalTo("readLater", true).findAll()
        )
        articleModels.forEach { articleModel ->
            articleModel.readLater = false
        }
        it.insertOrUpdate(articleModels)
    }
}
