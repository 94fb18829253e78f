/*
 * Drives the article list for one tag: onRefresh loads page zero and replaces the list, onPosition
 * appends a further page, and bindView handles taps on list rows. The tag field must be set before
 * either load, since both requests send it as the tag id. Results and failures reach the inherited
 * listener as numbered codes. A save toggle goes to the API first, and only on success to the
 * local Realm store through MainScreensRepository and to the static listeners of other screens.
 */
package app.categories

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import accountsettings.SettingsRepository
import app.auth.UserRepository
import app.helpers.ContentHelper
import app.model.Article
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import ui.personal.ForYouFragment
import ui.personal.SavedArticlesFragment
import com.ixratix.mit.R
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import app.util.launchCoroutine

class SingleTagViewModel(
    val settingsRepository: SettingsRepository,
    val mainScreensRepository: MainScreensRepository,
    authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository), ViewBinder {

    /**
     * Tag id sent with every page request; empty until the caller assigns it.
     */
    var tag = ""
    /**
     * Articles gathered across pages: onRefresh clears and refills it, onPosition appends to it.
     */
    val articles = arrayListOf<Article>()

    /**
     * Picks the action by the tapped view's id; o is the row's item and is cast to Article in the
     * detail, save and share cases.
     */
    override fun bindView(view: View, v: ViewGroup?, o: Any?) {
        when (view.id) {
            R.id.btn_article_details, R.id.ll_root -> {
                view.context.startActivity(
                    ArticleDetailsActivity.newIntent(view.context, o as Article, "")
                )
                // The context is cast to Activity, so this path needs a view whose context is the
                // activity itself; the keyboard is hidden after the detail screen is started.
                val activity = view.context as Activity

                val inputMethodManager =
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                //Find the currently focused view, so we can grab the correct window token from it.
                var view = activity.currentFocus
                //If no view currently has focus, create a new one, just so we can grab a window token from it
                if (view == null) view = View(activity)
                inputMethodManager.hideSoftInputFromWindow(
                    view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
            R.id.iv_save_article -> {
                // With no logged-in user nothing is sent; code 4 goes to notifyItemChanged and the
                // icon is left as it was.
                if (repository.getUser()?.loggedInId == null) {
                    notifyItemChanged(4)
                    return
                }

                launchCoroutine {
                    val articleModel = o as Article
                    try {
                        // The current flag picks the request: a saved article is removed from
                        // read-later, an unsaved one is added.
                        val result = if (articleModel.readLater) {
                            mainScreensRepository.api.deleteReadLater(
                                repository.getUser()!!.loggedInId!!,
                                articleModel.id
                            )
                        } else {
                            mainScreensRepository.api.addReadLater(
                                repository.getUser()!!.loggedInId!!,
                                articleModel.id
                            )
                        }
                        // The flag flips only on success, so a failed request leaves the model,
                        // store and icon unchanged. For example, readLater true plus a successful
                        // delete gives false, updateArticle stores it with a new savedDate, and
                        // the outline icon is shown.
                        if (result.isSuccessful) {
                            // Toggle the saved flag
                            articleModel.readLater = !articleModel.readLater
                            // Save the changes to the repository
                            mainScreensRepository.updateArticle(articleModel)
                            // Code 101 tells this screen's listener that the article's saved state
                            // changed.
                            listener.onDataChanged(articleModel, 101)
                            // Notify the change
                            HomeFragment.reloadListener?.onArticleSelected(articleModel)
                            SavedArticlesFragment.articleListener?.onArticleSelected(articleModel)
                            CategoriesFragment.refreshListener?.onArticleSelected(articleModel)
                            ForYouFragment.instanceListener?.onArticleSelected(articleModel)
                            // Saved and not saved icons
                            if (articleModel.readLater) (view as ImageView).setImageResource(R.drawable.filled_save_article)
                            else (view as ImageView).setImageResource(R.drawable.ic_save_article)
                            mainScreensRepository.insertArticles(arrayListOf(articleModel))
                        } else listener.onItemChanged(1)
                    } catch (e: Exception) {
                        // Any exception reports code 1, the same code as a non-success save
                        // response.
                        e.printStackTrace()
                        listener.onItemChanged(1)
                    }
                }
            }
            R.id.share -> ContentHelper.shareArticle(
                view.context,
                o as Article
            )
        }
    }

    /**
     * Loads page number position for the current tag and appends it; the logged-in id is sent, or
     * an empty string when nobody is signed in.
     */
    override fun onPosition(position: Int, o: Any?) {
        launchCoroutine {
            // Code 2 brackets the paging load: onItemRemoved before the request, onItemSelected
            // after it whatever the outcome.
            listener.onItemRemoved(2)
            try {
                val result = settingsRepository.api.getTagArticles(
                    tagId = tag,
                    page = position.toString(),
                    userId = repository.getUser()?.loggedInId ?: ""
                )
                // A non-success response reports code 3, an exception reports code 1.
                if (result.isSuccessful) {
                    // The page is added to articles, but only that page is passed on with code 2.
                    articles.addAll(result.body()!!)
                    listener.onDataChanged(result.body()!!, 2)
                } else listener.onItemChanged(3)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onItemChanged(1)
            }
            listener.onItemSelected(2)
        }
    }

    /**
     * Reloads page zero and replaces the whole list; code 1 brackets it as code 2 does for paging.
     */
    fun onRefresh() {
        launchCoroutine {
            listener.onItemRemoved(1)
            try {
                val result = settingsRepository.api.getTagArticles(
                    tagId = tag,
                    page = "0",
                    userId = repository.getUser()?.loggedInId ?: ""
                )
                if (result.isSuccessful) {
                    // Clearing only after a successful response keeps the old rows when the
                    // request fails.
                    articles.clear()

                    articles.addAll(result.body()!!)

                    // An empty result reports code 2 instead of passing the list on with code 1.
                    if (articles.isNotEmpty()) notifyDataChanged(articles, 1)
                    else listener.onItemChanged(2)
                } else listener.onItemChanged(3)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onItemChanged(1)
            }
            // Runs after both the success and failure paths, since exceptions are caught above.
            listener.onItemSelected(1)
        }
    }

}
