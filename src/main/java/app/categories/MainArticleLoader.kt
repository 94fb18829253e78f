/*
 * Appends detached copies of Articles flagged isMainArticle to the caller's list, newest
 * articleDate first.
 */
package app.categories

import app.model.Article
import io.realm.Realm
import io.realm.Sort

class MainArticleLoader(
        val articles: ArrayList<Article>
): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val query = realm.where(Article::class.java)
        query.equalTo("isMainArticle", true)
        query.sort("articleDate", Sort.DESCENDING)
        // The list keeps the query's sort order.
        articles += realm.copyFromRealm(query.findAll())
    }
}
