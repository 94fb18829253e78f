/*
 * Realm transaction body that appends detached copies of all non-main articles, newest articleDate
 * first, to the list passed in, which the caller reads afterwards.
 */
package app.categories

import app.model.Article
import io.realm.Realm
import io.realm.Sort

class LoadNonMainArticlesTransaction(
    private val articles: ArrayList<Article>
) :
    (Realm) -> Unit {
    override fun invoke(it: Realm) {
        articles.addAll(
            it.copyFromRealm(
                it.where(Article::class.java)
                    .equalTo("isMainArticle", false)
                    .sort("articleDate", Sort.DESCENDING)
                    .findAll()
            )
        )
    }
}
