/*
 * Backs the search screen: it runs paged article searches, keeps the accumulated results in
 * searchResults and handles clicks on result and history rows through bindView. search reports to
 * the listener in a fixed order. It calls onItemRemoved when it starts, then onDataChanged or
 * onItemChanged with the outcome, and always onItemSelected at the end; in the first and last of
 * these, 1 marks the first page and 2 a later one. Saving an article calls the read-later API and,
 * on success, pushes the changed article to other screens' listeners so they stay in step.
 */
package ui.personal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.auth.UserRepository
import app.categories.CategoriesFragment
import app.categories.CategoryLoader
import app.categories.MainScreensRepository
import app.categories.TagTimestampUpdater
import app.helpers.ContentHelper
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixratix.mit.R
import com.ixratix.mit.models.ArticleModel
import com.ixratix.mit.models.SearchArticleModel
import com.ixratix.mit.models.SearchHistoryModel
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import app.util.launchCoroutine

class SearchViewModel(
  val personalRepository: PersonalCategoriesRepository,
  val mainScreensRepository: MainScreensRepository,
  authenticationRepository: UserRepository,
) :
  ListenerViewModel(authenticationRepository), ViewBinder {

  /**
   * Created once in init and then mutated in place; observers learn of changes only when the value
   * is reassigned after a search.
   */
  val searchResults: MutableLiveData<ArrayList<ArticleModel>> = MutableLiveData()
  var currentQuery = ""

  init {
    searchResults.value = arrayListOf()
  }

  /**
   * Dispatches on the clicked view's id. `object` is the row's item: an ArticleModel for save,
   * details and share, and a SearchHistoryModel for history rows, so a mismatched item fails its
   * cast.
   */
  override fun bindView(v: View, group: ViewGroup?, `object`: Any?) {
    when(v.id){
      R.id.iv_save_article -> {
        // Without a logged-in user no request is sent, and code 4 goes out instead.
        if (repository.getUser()?.loggedInId == null) {
          notifyItemChanged(4)
          return
        }
        launchCoroutine {
          val article = `object` as ArticleModel
          try {
            // A saved article is removed from read-later and an unsaved one is added.
            val articleResponse = if (article.readLater)
              mainScreensRepository.api.deleteReadLater(repository.getUser()!!.loggedInId!!, article.id)
            else mainScreensRepository.api.addReadLater(repository.getUser()!!.loggedInId!!, article.id)
            // The flag is flipped, stored and sent out only on success. For example, with
            // readLater false, addReadLater succeeds, the flag becomes true and the filled icon is
            // shown.
            if (articleResponse.isSuccessful) {
              article.readLater = article.readLater.not()
              mainScreensRepository.updateArticle(article)
              listener.onDataChanged(article, 40)
              HomeFragment.reloadListener?.onArticleSelected(article)
              ForYouFragment.instanceListener?.onArticleSelected(article)
              CategoriesFragment.refreshListener?.onArticleSelected(article)
              SavedArticlesFragment.articleListener?.onArticleSelected(article)
              if ((`object` as ArticleModel).readLater)
                (v as ImageView).setImageResource(R.drawable.filled_save_article)
              else (v as ImageView).setImageResource(R.drawable.ic_save_article)
              mainScreensRepository.insertArticles(arrayListOf<ArticleModel>(article))
            } else listener.onItemChanged(1)
          } catch (e: Exception) {
            // Like an unsuccessful response, an exception reports code 1 and leaves the article
            // unchanged.
            e.printStackTrace()
            listener.onItemChanged(1)
          }
        }
      }
      R.id.ll_root, R.id.btn_article_details -> {
        // Opens the article by id, then hides the soft keyboard.
        v.context.startActivity(ArticleDetailsActivity.newIntent(v.context, null, (`object` as ArticleModel).id))
        val imm: InputMethodManager =
                (v.context as Activity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view: View? = (v.context as Activity).currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
          view = View(v.context as Activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
      }
      R.id.share -> ContentHelper.shareArticle(v.context, `object` as ArticleModel)
      R.id.search_history_root -> {
        // A history entry becomes the current query, is sent with code 103 and is searched from
        // the first page; add_as_query below does the same without searching.
        currentQuery = (`object` as SearchHistoryModel).query
        notifyDataChanged(currentQuery, 103)
        search(0, currentQuery)
      }
      R.id.add_as_query -> {
        currentQuery = (`object` as SearchHistoryModel).query
        notifyDataChanged(currentQuery, 103)
      }
    }
  }

  /** Suggestions for what is typed so far (code 101). */
  fun fetchSuggestions(query: String) = launchCoroutine { getSuggestions(query) }

  fun search(page: Int, query: String) {
    launchCoroutine {
      // 1 marks a first-page search and 2 a further page; the matching onItemSelected at the end
      // closes it.
      listener.onItemRemoved(if (page == 0) 1 else 2)
      try {
        val response = personalRepository.searchPage(
                query.trim(),
                page
        )
        if (response.isSuccessful) {
          // Page 0 starts a new result list, and later pages append to it.
          if (page == 0) searchResults.value!!.clear()
          // Expects a body of the form response.results, an array whose elements are parsed one by
          // one into SearchArticleModel and converted to ArticleModel.
          val searchJson = (response.body()!!.asJsonObject.get("response") as JsonObject)
                  .get("results") as JsonArray
          searchJson.forEach {
            val item: SearchArticleModel = Gson()
                    .fromJson(it.toString(), SearchArticleModel::class.java)
            searchResults.value!!.add(item.toArticle())
          }
          // Checks the whole accumulated list, so a later page with no new results still takes
          // this branch when earlier pages found some; only an empty list reports code 2.
          if (searchResults.value!!.isNotEmpty()) {
            mainScreensRepository.executeTransaction(TagTimestampUpdater(query.trim()))
            notifyDataChanged(null, 1)

            // Reassigning the same list triggers LiveData observers, which in-place changes do
            // not.
            searchResults.value = searchResults.value

            val queries = arrayListOf<SearchHistoryModel>()
            // CategoryLoader fills queries inside the transaction, and the list is then sent with
            // code 102.
            mainScreensRepository.executeTransaction(CategoryLoader(queries))
            listener.onDataChanged(queries, 102)
          } else listener.onItemChanged(2)
        } else listener.onItemChanged(3)
      } catch (e: Exception) {
        // An unsuccessful response reports code 3, while an exception reports code 1.
        e.printStackTrace()
        listener.onItemChanged(1)
      }
      // Runs after every outcome, including exceptions, so the progress opened at the start is
      // always closed.
      listener.onItemSelected(if (page == 0) 1 else 2)
    }
  }
}
