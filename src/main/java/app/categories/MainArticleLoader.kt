package app.categories

import app.model.Article
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

class MainArticleLoader(
        val articles: ArrayList<Article>
): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.d()
        val query = RealmQuery(realm, Article::class.java)
        query.a("isMainArticle", true)
        // Only main articles are kept, newest first by articleDate.
        query.e("articleDate", Sort.DESCENDING)
        // Results are appended, so entries already in the list stay ahead of them.
        articles += realm.i0(query.c())
    }
}
