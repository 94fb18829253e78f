/*
 * Backs the For You list: it loads the logged-in user's articles page by page through
 * PersonalCategoriesRepository, stores them there, and handles taps on list rows. onPosition and
 * onRefresh both check for a logged-in id first and call notifyItemSelected(1) when there is none.
 * Each load runs through ViewUtils.launchIn and reports its start and end through listener
 * callbacks. forYouArticles is the in-memory list they share: a refresh replaces it and paging
 * appends to it. A read-later toggle calls the API, then updates the stored article, this list,
 * the other screens' listeners and the icon.
 */
package ui.personal

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixratix.mit.R
import com.ixratix.mit.ui.auth.SignInActivity
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import app.auth.UserRepository
import app.categories.CategoriesFragment
import app.categories.MainScreensRepository
import app.helpers.ContentHelper
import app.model.Article
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import app.util.ViewUtils

class ForYouViewModel(
    private val personalRepository: PersonalCategoriesRepository,
    authenticationRepository: UserRepository,
    private val mainScreensRepository: MainScreensRepository
) : ListenerViewModel(authenticationRepository), ViewBinder {
    /**
     * Holds the articles loaded so far, in list order; nothing in this class removes single
     * entries.
     */
    private val forYouArticles = ArrayList<Article>()
    /**
     * Dispatches on the clicked view's id. For each handled id, data must be the row's Article or
     * the cast throws. Unhandled ids do nothing.
     */
    override fun bindView(v: View, layout: ViewGroup?, data: Any?) {
        when (v.id) {
            // Both the details button and the whole row open the details screen for that article.
            R.id.btn_article_details, R.id.ll_root -> v.context.startActivity(
                ArticleDetailsActivity.newIntent(
                    v.context,
                    data as Article,
                    data.id
                )
            )
            R.id.iv_save_article -> {
                ViewUtils.launchIn {
                    val article = data as Article
                    // The flag flips only after a successful response, so a failed call leaves the
                    // article and icon as they were. A missing user or logged-in id throws and
                    // ends in the catch below.
                    try {
                        /**
                         * Toggle read later
                         */
                        val loginId = repository.getUser()!!.loggedInId
                        val response = mainScreensRepository.api.run {
                            // An article already saved for later is removed by the same tap.
                            if (article.readLater)
                                deleteReadLater(loginId!!, article.id)
                            else
                                addReadLater(loginId!!, article.id)
                        }
                        if (response.isSuccessful) {
                            /**
                             * Negate the hide read later flag
                             */
                            article.readLater = !article.readLater
                            /**
                             * Store updated article
                             */
                            mainScreensRepository.updateArticle(article)
                            /**
                             * Fire item change
                             */
                            listener.onDataChanged(article, 40)
                            /**
                             * Replicate change into the other screens
                             */
                            if (HomeFragment.reloadListener != null)
                                HomeFragment.reloadListener!!.onArticleSelected(article)
                            if (CategoriesFragment.refreshListener != null)
                                CategoriesFragment.refreshListener!!.onArticleSelected(article)
                            if (SavedArticlesFragment.articleListener != null)
                                SavedArticlesFragment.articleListener!!.onArticleSelected(article)
                            /**
                             * Update read later icon
                             */
                            if (article.readLater)
                                (v as ImageView).setImageResource(R.drawable.filled_save_article)
                            else
                                (v as ImageView).setImageResource(R.drawable.ic_save_article)
                            mainScreensRepository.saveArticles(arrayListOf(article))
                        } else {
                            listener.onItemChanged(1)
                        }
                    } catch (err: Exception) {
                        // Exceptions from the network call or from null ids are printed and
                        // reported the same way as an unsuccessful response.
                        err.printStackTrace()
                        listener.onItemChanged(1)
                    }
                }
            }
            R.id.share -> {
                ContentHelper.shareArticle(v.context, data as Article)
            }
        }
    }

    /**
     * Loads the page that starts at position, which the scroll listener sets to the number of
     * articles already shown: with 20 shown, the request offset is "20". data is not used.
     */
    override fun onPosition(position: Int, data: Any?) {
        if (repository.getUser()?.loggedInId == null) {
            notifyItemSelected(1)
        } else {
            ViewUtils.launchIn {
                // the footer loader shows until the page is in
                listener.onItemRemoved(2)
                try {
                    val response =
                        personalRepository.api.getMyList(
                            repository.getUser()!!.loggedInId!!,
                            position.toString()
                        )

                    // The page is appended to forYouArticles, but only the new page goes to the
                    // listener and to setArticles. A null body throws and ends in the catch.
                    if (response.isSuccessful) {
                        forYouArticles.addAll(response.body()!!)
                        listener.onDataChanged(response.body()!!, 2)
                        personalRepository.setArticles(response.body()!!)
                    } else {
                        listener.onItemChanged(1)
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                    listener.onItemChanged(1)
                }
                // Reached after success, failure or exception alike, and ends the step begun by
                // onItemRemoved(2).
                listener.onItemSelected(2)
            }
        }

    }

    override fun onViewAttached(view: View) {

        when (view.id) {
            R.id.btn_sign_in -> SignInActivity.start(
                view.context,
                shouldContinue = false
            )
        }
    }


    /**
     * Reloads from offset "0" and replaces forYouArticles instead of appending. On an unsuccessful
     * response or an exception it falls back to getSavedArticles: with three saved articles, a
     * network failure still shows those three, and with none saved it reports onItemChanged(1).
     */
    fun onRefresh() {
        if (repository.getUser()?.loggedInId == null) {
            notifyItemSelected(1)
        } else {
            ViewUtils.launchIn {
                // the spinner shows until the refresh ends
                listener.onItemRemoved(1)
                try {
                    val response =
                        personalRepository.api.getMyList(
                            repository.getUser()!!.loggedInId!!,
                            "0"
                        )
                    if (response.isSuccessful) {
                        forYouArticles.clear()
                        forYouArticles.addAll(response.body()!!)
                        // An empty first page clears the repository's articles and reports
                        // onItemChanged(2), unlike the 1 used on the failure paths.
                        if (forYouArticles.isNotEmpty()) {
                            listener.onDataChanged(forYouArticles, 1)
                            personalRepository.setArticles(forYouArticles)
                        } else {
                            personalRepository.clearArticles()
                            listener.onItemChanged(2)
                        }
                    } else {
                        forYouArticles.clear()
                        val cached = ArrayList<Article>()
                        cached.addAll(personalRepository.getSavedArticles())
                        forYouArticles.addAll(cached)

                        if (forYouArticles.isEmpty()) {
                            listener.onItemChanged(1)
                        } else {
                            listener.onDataChanged(forYouArticles, 1)
                        }
                    }
                } catch (err: Exception) {
                    // Uses the same saved-articles fallback as an unsuccessful response.
                    err.printStackTrace()
                    forYouArticles.clear()
                    val cached = ArrayList<Article>()
                    cached.addAll(personalRepository.getSavedArticles())
                    forYouArticles.addAll(cached)

                    if (forYouArticles.isEmpty()) {
                        listener.onItemChanged(1)
                    } else {
                        listener.onDataChanged(forYouArticles, 1)
                    }
                }
                // Runs on every path, ending the refresh begun by onItemRemoved(1).
                listener.onItemSelected(1)
            }
        }
    }

}
