package accountsettings

import android.content.Context
import app.api.ApiHolder
import app.api.ApiResult
import app.api.ApiService
import app.model.Article
import io.realm.Realm

/**
 * Repository for the settings screens. The API and Realm access it uses come from ApiHolder.
 */
class SettingsRepository(context: Context, realm: Realm, apiRepository: ApiService) : ApiHolder(context, realm, apiRepository) {

    suspend fun fetchItems(userId: String, page: String, keywords: String): ApiResult<List<Article>> {
        // Page and keywords are passed to the API as strings, unchanged.
        return apiService.getCategoryArticles(userId, page, keywords)
    }
}
