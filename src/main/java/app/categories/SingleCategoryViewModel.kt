/*
 * Drives a single category screen. onRefresh fills the sub-category list and the first page of
 * articles, onPosition appends later pages, and bindView routes list clicks to navigation, sharing
 * or read-later toggling. Results reach the inherited listener as numeric codes. Each load reports
 * its start with onItemRemoved and its end with onItemSelected, using 1 for a refresh and 2 for
 * paging. categoryId must be set before either load, because both requests send it.
 */
package app.categories

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import accountsettings.SettingsRepository
import app.auth.UserRepository
import app.helpers.ContentHelper
import app.model.Article
import app.model.Category
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import app.util.launchCoroutine
import com.ixratix.mit.R
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import com.ixratix.mit.ui.main_screens.SingleCategoryActivity
import ui.personal.ForYouFragment
import ui.personal.SavedArticlesFragment

class SingleCategoryViewModel(
        private val settingsRepository: SettingsRepository,
        private val mainScreensRepository: MainScreensRepository,
        authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository), ViewBinder {

    /**
     * Holds every page loaded so far, and its size is the offset for the next page: after a
     * refresh returns 20 articles, onPosition requests from "20".
     */
    val articles: ArrayList<Article> = arrayListOf()
    private val subCategories: ArrayList<Category> = arrayListOf()

    /**
     * Stays empty until the owner assigns it, and both loaders send it unchanged.
     */
    var categoryId: String = ""

    /**
     * Dispatches on the clicked view's id. data must be an Article for the detail, share and save
     * views and a Category for the section views, or the cast throws.
     */
    override fun bindView(view: View, parent: ViewGroup?, data: Any?) {
        when (view.id) {
            R.id.btn_article_details, R.id.ll_root -> {
                view.context.startActivity(ArticleDetailsActivity.newIntent(view.context, data as Article, ""))
                // view.context must be an Activity. When nothing has focus, a new View supplies
                // the window token for hiding the keyboard.
                val activity = view.context as Activity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((activity.currentFocus
                        ?: View(activity)).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            R.id.btn_load_articles, R.id.crd_root, R.id.tv_section_name -> {
                data as Category
                SingleCategoryActivity.start(view.context, data.id, data.categoryName)
            }
            R.id.share -> {
                ContentHelper.shareArticle(view.context, data as Article)
            }
            R.id.iv_save_article -> {
                // Without a logged-in id, the API is not called and code 4 is signalled instead.
                if (repository.getUser()?.loggedInId == null) notifyItemChanged(4)
                else launchCoroutine {
                    data as Article
                    try {
                        val userId = repository.getUser()!!.loggedInId!!

                        // A saved article is removed from read-later, otherwise it is added.
                        val response =
                            if (data.readLater)
                                mainScreensRepository.api.deleteReadLater(userId, data.id)
                            else
                                mainScreensRepository.api.addReadLater(userId, data.id)

                        if (response.isSuccessful) {
                            // The flag flips only after the server accepts the change. For
                            // example, readLater false leads to addReadLater, and on success the
                            // flag becomes true and the filled icon is shown.
                            data.readLater = !data.readLater
                            mainScreensRepository.updateArticle(data)
                            // Code 101 goes to this screen's listener, and the same article is
                            // then pushed to each other screen's static listener that is currently
                            // set.
                            listener.onDataChanged(data, 101)
                            HomeFragment.reloadListener?.onArticleSelected(data)
                            ForYouFragment.instanceListener?.onArticleSelected(data)
                            CategoriesFragment.refreshListener?.onArticleSelected(data)
                            SavedArticlesFragment.articleListener?.onArticleSelected(data)

                            if (data.readLater) (view as ImageView).setImageResource(R.drawable.filled_save_article)
                            else (view as ImageView).setImageResource(R.drawable.ic_save_article)
                            mainScreensRepository.insertArticles(arrayListOf(data))
                        } else listener.onItemChanged(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A thrown exception, including a null loggedInId, ends in code 1, the
                        // same code used for a rejected response.
                        listener.onItemChanged(1)
                    }
                }
            }
        }
    }

    /**
     * Ignores both arguments and fetches the page that starts at the current article count,
     * sending the user id or an empty string.
     */
    override fun onPosition(position: Int, data: Any?) {
        launchCoroutine {
            listener.onItemRemoved(2)
            try {
                val response =
                        settingsRepository.fetchItems(categoryId, articles.size.toString(), repository.getUser()?.loggedInId ?: "")
                if (response.isSuccessful) {
                    // A null body throws here, and the catch below turns it into code 1.
                    val newData = response.body()!!
                    articles.addAll(newData)
                    // Only the new page is passed on, not the whole list.
                    listener.onDataChanged(newData, 2)
                } else listener.onItemChanged(3)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onItemChanged(1)
            }
            // Runs whether the request succeeds, is rejected or throws an Exception, so the end
            // signal always follows the start signal.
            listener.onItemSelected(2)
        }
    }

    /**
     * Makes two requests in order. A rejected sub-category response still lets the article request
     * run, but an exception skips everything after it.
     */
    fun onRefresh() {
        launchCoroutine {
            listener.onItemRemoved(1)
            try {
                val catResponse = settingsRepository.api.getSubCategories(categoryId)
                if (catResponse.isSuccessful) {
                    subCategories.clear()
                    subCategories.addAll(catResponse.body()!!)

                    // Sub-categories cycle through this palette in order
                    val colors = arrayListOf("#081C31", "#B61922", "#C94321", "#CB04AA", "#D18100", "#006D51", "#720078", "#D71B4D")
                    // index % colors.size wraps the palette, so the tenth sub-category, at index
                    // 9, gets 9 % 8 = 1, the second colour.
                    subCategories.forEachIndexed { index, category ->
                        category.categoryColor = colors[index % colors.size]
                    }
                    notifyDataChanged(subCategories, 102)
                } else listener.onItemChanged(3)

                // Offset "0" restarts paging, and the old articles are cleared only once this
                // response succeeds.
                val articlesResponse =
                        settingsRepository.fetchItems(categoryId, "0", repository.getUser()?.loggedInId ?: "")
                if (articlesResponse.isSuccessful) {
                    articles.clear()
                    articles.addAll(articlesResponse.body()!!)
                    // An empty first page is reported as code 2 instead of a data update.
                    if (articles.isNotEmpty())
                        notifyDataChanged(articles, 103)
                    else
                        listener.onItemChanged(2)
                } else listener.onItemChanged(3)

            } catch (e: Exception) {
                e.printStackTrace()
                listener.onItemChanged(1)
            }
            listener.onItemSelected(1)
        }
    }
}
