package accountsettings

import android.content.Context
import app.data.ApiHolder
import app.api.ApiService
import app.model.Article
import io.realm.Realm
import retrofit2.Response

/**
 * Repository for the settings screens. The API and Realm access it uses come from ApiHolder.
 */
class SettingsRepository(context: Context, realm: Realm, apiRepository: ApiService) : ApiHolder(context, realm, apiRepository) {

    suspend fun fetchItems(catId: String, page: String, userId: String): Response<List<Article>> {
        // Page and user id are passed to the API as strings, unchanged.
        return api.getCategoryArticles(catId, page, userId)
    }

    /** Sends the contact form; the sender's name goes as the message's subject. */
    suspend fun submitContactUs(email: String, subject: String, content: String): Response<Int> =
        api.submitContactUs(email, subject, content)

    /** Subscribes the e-mail to the chosen newsletters, each under its own field. */
    suspend fun updateNewsletterSubscription(email: String, aiFeed: Boolean, coronaFeed: Boolean, weeklyFeed: Boolean, digitalFeed: Boolean): Response<Int> =
        api.updateNewsletterSubscription(email, weeklyFeed, aiFeed, coronaFeed, digitalFeed)
}
