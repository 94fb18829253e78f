package app.categories

import android.content.Context
import app.api.ApiService
import app.model.Article
import app.model.Video
import app.data.ApiHolder
import io.realm.Realm
import io.realm.Sort
import java.util.ArrayList
import java.util.Calendar.getInstance
import retrofit2.Response

/**
 * Repository over the local Realm store and the remote API held by ApiHolder; all writes here run
 * inside executeTransaction.
 */
class MainScreensRepository(
    context: Context,
    realm: Realm,
    apiRepository: ApiService
) : ApiHolder(context, realm, apiRepository) {

    /**
     * Returns the latest videos from the API.
     */
    suspend fun fetchVideos(
        page: String?,
        latestVideoId: String?,
    ): Response<List<Video>> {
        return api.getLatestVideos(
            page = page ?: "0",
            latestVideoId = latestVideoId ?: ""
        )
    }

    /**
     * Upserts each article by id. A stored savedDate and saved flag are copied onto the incoming
     * object first, because copyToRealmOrUpdate overwrites every field and would otherwise drop
     * them (feeds requested without a user id say nothing is saved).
     */
    fun saveArticles(articles: ArrayList<Article>) {
        executeTransaction {
            for (article in articles) {
                val articleModel = it.where(Article::class.java)
                    .equalTo("id", article.id)
                    .findFirst()

                // Keep the saved date (when it has one) and the saved flag of the stored copy
                articleModel?.savedDate?.takeIf { it != 0L }?.let { savedDate ->
                    article.savedDate = savedDate
                }
                if (articleModel?.readLater == true) article.readLater = true
                // Runs after the savedDate carry-over, so the stored row keeps its date even when
                // the incoming article had none.
                it.copyToRealmOrUpdate(article)
            }
        }
    }

    fun getSavedArticles(): ArrayList<Article> {

        // Filled inside the transaction with detached copies, so the list can be used after the
        // transaction ends.
        val realmArticles = arrayListOf<Article>()
        executeTransaction {
            realmArticles.addAll(
                realm.copyFromRealm(
                    realm.where(Article::class.java)
                        .equalTo("readLater", true)
                        .sort("savedDate", Sort.DESCENDING)
                        .findAll()
                )
            )
        }

        realmArticles.reversed()

        return realmArticles
    }

    /**
     * Sets isSaved from the given article and stamps savedDate with the current time. If no stored
     * row has that id, the given article itself is written with a fresh savedDate.
     */
    fun updateArticle(updatedArticleModel: Article) {
        executeTransaction {
            val articleModel = it.where(Article::class.java)
                .equalTo("id", updatedArticleModel.id)
                .findFirst()

            articleModel?.readLater = updatedArticleModel.readLater
            articleModel?.savedDate = getInstance().timeInMillis

            val modelCopy = articleModel?.let { model -> it.copyToRealmOrUpdate(model) }

            // Null only when no stored article matched the id, since the stored row is written
            // back whenever it exists.
            if (modelCopy == null) {
                it.copyToRealmOrUpdate(updatedArticleModel.apply {
                    savedDate = getInstance().timeInMillis
                })
            }
        }
    }

    /**
     * A null list is passed straight through to insertOrUpdate.
     */
    fun insertArticles(list: ArrayList<Article>?) {
        executeTransaction {
            it.insertOrUpdate(list)
        }

    }

}
