package ui.personal

import android.content.Context
import app.api.ApiService
import app.data.ApiHolder
import app.model.Article
import app.model.Category
import com.google.gson.Gson
import com.google.gson.JsonElement
import retrofit2.Response

/**
 * Repository for the personal screens: the user's interests, the "for you" articles kept for
 * offline use, and the search service.
 */
class PersonalCategoriesRepository(context: Context, realm: io.realm.Realm, apiRepository: ApiService) :
    ApiHolder(context, realm, apiRepository) {

    /**
     * MODE_PRIVATE keeps this preferences file to this app.
     */
    private val prefs = context.getSharedPreferences("MIT", Context.MODE_PRIVATE)

    /** Keeps these articles as the offline copy of "for you". */
    fun setArticles(articles: List<Article>) =
        prefs.edit().putString(FOR_YOU, Gson().toJson(articles)).apply()

    fun clearArticles() = prefs.edit().remove(FOR_YOU).apply()

    /**
     * Gives an empty list when nothing has been saved. Decoding into an array class avoids a
     * generic type token for List.
     */
    fun getSavedArticles(): List<Article> =
        prefs.getString(FOR_YOU, null)?.let { Gson().fromJson(it, Array<Article>::class.java).toList() } ?: emptyList()

    /** The categories stored on this device. */
    fun loadCategories(): Collection<Category> {
        val categories = ArrayList<Category>()
        // copyFromRealm returns unmanaged copies, so the categories stay usable after the
        // transaction ends.
        executeTransaction { categories += it.copyFromRealm(it.where(Category::class.java).findAll()) }
        return categories
    }

    /** One page of the search service's results, from the given offset. */
    suspend fun searchPage(query: String, offset: Int): Response<JsonElement> =
        api.searchArticles(hashMapOf("q" to query, "skip" to offset, "limit" to PAGE_SIZE))

    suspend fun fetchSuggestions(query: String): Response<JsonElement> =
        api.searchSuggest(hashMapOf("q" to query))

    companion object {
        private const val FOR_YOU = "FOR_YOU_ARTICLES"
        // This is sent as "limit". For example, offset 20 asks for results 21 to 30.
        const val PAGE_SIZE = 10
    }
}
