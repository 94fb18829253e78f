/*
 * Drives a category browser: a stack of chosen categories decides whether refresh loads the
 * top-level category list or the articles of the most recently chosen category. Results go to the
 * inherited listener under integer codes. Clicks routed through bindView do four things: push or
 * pop that stack and rerun refresh, open article details, toggle read-later, or share. onPosition
 * appends further article pages for the current category. refresh and onPosition each open their
 * coroutine with onItemRemoved and close it with onItemSelected, using the same code.
 */
package app.categories

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.auth.UserRepository
import app.feed.ArticleFeedAdapter
import app.model.Article
import app.model.Category
import app.presenter.ListenerViewModel
import app.helpers.ContentHelper
import app.ui.listeners.ViewBinder
import accountsettings.SettingsRepository
import ui.personal.PersonalCategoriesRepository
import ui.personal.ForYouFragment
import ui.personal.SavedArticlesFragment
import app.util.launchCoroutine
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment

class CategoriesViewModel(private val settingsRepository: SettingsRepository, authenticationRepository: UserRepository, private val personalizedRepository: PersonalCategoriesRepository, private val mainScreensRepository: MainScreensRepository) : ListenerViewModel(authenticationRepository), ViewBinder{

    /**
     * Works as a navigation stack: the last element is the current category, bindView pushes and
     * pops it, and whether it is empty picks the branch in refresh.
     */
    val selectedCategories = ArrayList<Category>()
    /**
     * Cleared before each fetch, so after a failed request it holds only the fallback from
     * personalizedRepository.
     */
    private val categories = ArrayList<Category>()
    /**
     * Articles of the current category, accumulated across pages: refresh clears it and loads
     * position "0", and onPosition appends later positions.
     */
    private val subCategories = ArrayList<Article>()

    fun hasSelectedCategory () : Boolean = selectedCategories.isEmpty().not()

    fun getSelectedCategory () : Category? = if (selectedCategories.isEmpty().not()) selectedCategories.last() else null

    fun refresh () {
        if (hasSelectedCategory().not()) {
            launchCoroutine {
                listener.onItemRemoved(1)

                try {

                    categories.clear()

                    val it = settingsRepository.api.getCategories()

                    // A successful body is asserted non-null; an empty list is reported as code 2
                    // rather than passed on as data.
                    if (it.isSuccessful) {
                        categories.addAll(it.body()!!)
                        if (categories.isNotEmpty()) {
                            notifyDataChanged(categories, 1)
                        } else {
                            listener.onItemChanged(2)
                        }
                    } else {
                        // A non-successful response falls back to locally loaded categories, and
                        // code 3 reports that this fallback was empty too.
                        categories.addAll(personalizedRepository.loadCategories())
                        if(categories.isEmpty()) listener.onItemChanged(3) else notifyDataChanged(categories, 1)
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                    categories.addAll(personalizedRepository.loadCategories())
                    // A thrown error uses the same fallback, but an empty result is reported as
                    // code 1.
                    if(categories.isEmpty()) listener.onItemChanged(1) else notifyDataChanged(categories, 1)
                }

                // Reached whether the fetch succeeded, failed or threw, so it always pairs with
                // the onItemRemoved(1) call at the start.
                listener.onItemSelected(1)
            }
        } else {
            launchCoroutine {
                listener.onItemRemoved(1)

                try {
                    subCategories.clear()
                    val category = getSelectedCategory()!!
                    // The user id falls back to an empty string when nobody is logged in.
                    val it = settingsRepository.fetchItems(category.id, "0", repository.getUser()?.loggedInId ?: "")
                    if (it.isSuccessful) {
                        subCategories.addAll(it.body()!!)
                        // This local shadows the field: it is the selected category's own child
                        // list, not the fetched articles.
                        val subCategories = getSelectedCategory()!!.subCategories

                        subCategories?.run {
                            // Each child takes a color by index modulo the palette size, so with
                            // eight colors the ninth child (index 8) gets the first color again.
                            val colors = arrayListOf("#081C31", "#B61922", "#C94321", "#CB04AA", "#D18100", "#006D51", "#720078", "#D71B4D")
                            subCategories.forEachIndexed { index, subCategory ->
                                subCategory.categoryColor = colors[index % colors.size]
                            }
                        }

                        // The qualified reference selects the field of fetched articles; the pair
                        // carries them plus the child categories, or an empty list when there are
                        // none.
                        listener.onDataChanged(Pair(this@CategoriesViewModel.subCategories, subCategories ?: arrayListOf()), 1)
                    } else {
                        listener.onItemChanged(1)
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                    listener.onItemChanged(1)
                }

                listener.onItemSelected(1)
            }
        }
    }

    override fun bindView(view: View, parent : ViewGroup?, value: Any?) {
        when (view.id) {
            R.id.btn_load_articles -> {
                val root = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val ni = root.activeNetworkInfo
                // Without an active connection the click only asks the activity to check the
                // connection; the context is cast to BaseActivity, so the view must belong to one.
                if (ni == null || ni.isConnectedOrConnecting.not()) {
                    (view.context as BaseActivity).checkConnection()
                    return
                }
                value as Category
                // With an empty stack the safe call gives null, and null != false is true, so the
                // category is pushed; clicking the current one pops it. Example: stack [A], click
                // B gives [A, B], click B again gives [A].
                if (getSelectedCategory()?.run { id != value.id } != false) {
                    selectedCategories.add(value as Category)
                    listener.onResult(1, getSelectedCategory())
                    refresh()
                } else {
                    selectedCategories.remove(getSelectedCategory()!!)
                    // If a category remains it becomes current and is reloaded; popping the last
                    // one reports code 3 with null and does not refresh.
                    if (getSelectedCategory() != null) {
                        listener.onResult(1, getSelectedCategory())
                        refresh()
                    } else {
                        listener.onResult(3, getSelectedCategory())
                    }
                }
            }
            R.id.btn_article_details, R.id.ll_root -> {
                // Only feed items wrapping an Article open the details screen; any other value is
                // ignored.
                if (value is ArticleFeedAdapter.FeedItem && value.value is Article) {
                    view.context.startActivity(ArticleDetailsActivity.newIntent(view.context, value.value, value.value.id))
                }
            }

            R.id.iv_save_article -> {
                val user = repository.getUser()?.loggedInId
                // With no logged-in user no request is made and notifyItemChanged(4) is called
                // instead.
                if (user == null) {
                    notifyItemChanged(4)
                } else {
                    launchCoroutine {
                        val article = (value as ArticleFeedAdapter.FeedItem).value as Article
                        try {
                            val id = repository.getUser()!!.loggedInId!!
                            // The current readLater flag picks the call: a saved article is
                            // removed from read-later, an unsaved one is added.
                            val result = if(article.readLater) mainScreensRepository.api.deleteReadLater(id, article.id) else mainScreensRepository.api.addReadLater(id, article.id)

                            if (result.isSuccessful) {
                                // The flag flips only after the server accepts the change; then
                                // the stored copy, this listener and the three screens' static
                                // listeners get the updated article.
                                article.readLater = article.readLater.not()
                                mainScreensRepository.updateArticle(article)
                                listener.onDataChanged(value, 3)
                                HomeFragment.reloadListener?.onArticleSelected(article)
                                ForYouFragment.instanceListener?.onArticleSelected(article)
                                SavedArticlesFragment.articleListener?.onArticleSelected(article)
                                // The icon follows the flag as it stands after flipping.
                                if (article.readLater) {
                                    (view as ImageView).setImageResource(R.drawable.filled_save_article)
                                } else {
                                    (view as ImageView).setImageResource(R.drawable.ic_save_article)
                                }
                            } else {
                                listener.onItemChanged(1)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener.onItemChanged(1)
                        }
                    }
                }
            }
            // Accepts a bare Article or a feed item wrapping one; any other value makes the cast
            // throw.
            R.id.share -> view.context.let { context ->
                ContentHelper.shareArticle(context, value as? Article ?: (value as ArticleFeedAdapter.FeedItem).value as Article)
            }

        }
    }

    /**
     * Needs a selected category: otherwise the assertion inside the coroutine throws and the catch
     * reports code 1.
     */
    override fun onPosition(position: Int, value: Any?) {
        launchCoroutine {
            listener.onItemRemoved(2)
            try {
                val category = getSelectedCategory()!!
                val it = settingsRepository.fetchItems(category.id, position.toString(), repository.getUser()?.loggedInId ?: "")
                if (it.isSuccessful) {
                    subCategories.addAll(it.body()!!)
                    // Only the new page is sent, while the field keeps the whole accumulated list.
                    listener.onDataChanged(it.body()!!, 2)
                } else {
                    listener.onItemChanged(1)
                }
            } catch (e : Exception) {
                e.printStackTrace()
                listener.onItemChanged(1)
            }
            listener.onItemSelected(2)
        }
    }
}
