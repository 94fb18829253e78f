package app.categories

import app.model.Article
import io.realm.Realm

class ArticleSaver(
        val articles: ArrayList<Article>
): (Realm) -> Unit {
    /**
     * Writes the whole current list; an empty list still reaches insertOrUpdate.
     */
    override fun invoke(realm: Realm) {
        realm.insertOrUpdate(articles)
    }
}
