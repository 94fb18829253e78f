/*
 * Keeps the home screen's four in-memory lists (featured, latest, videos, most read) and fills
 * them from the repository's API inside coroutines started by ViewUtils.launchIn. Each successful
 * response updates a list, passes it to the listener with a numeric code and saves it through the
 * repository. A failed response reports a code and moves on, while an exception in onRefresh
 * rebuilds the lists from stored data through transactions. bindView sends clicks by view id to
 * navigation, sharing, a read-later toggle or paging, and paging uses the current list sizes as
 * offsets.
 */
package app.categories

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.auth.UserRepository
import app.feed.ArticleFeedAdapter
import app.helpers.ContentHelper
import app.model.Article
import app.model.Video
import retrofit2.Response
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import app.util.ViewUtils
import com.ixratix.mit.R
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import com.ixratix.mit.ui.personal.SearchActivity
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity
import ui.personal.ForYouFragment
import ui.personal.SavedArticlesFragment

/**
 * Handles all the operation related to Home Screen. Every List item that displays in Home Screen is
 * managed by this class.
 */
class HomeViewModel(val mainScreensRepository: MainScreensRepository, authenticationRepository: UserRepository) : ListenerViewModel(authenticationRepository), ViewBinder {


    /**
     * Replaced as a whole on each refresh; its items get isMainArticle set after they reach the
     * listener and before they are saved.
     */
    val featuredArticles = ArrayList<Article>()

    /**
     * Its size is the offset for the next page, so between refreshes it only grows by appending.
     */
    val articles = ArrayList<Article>()

    val videos = ArrayList<Video>()

    /**
     * Grown page by page by MostReadArticlesLoader and emptied at the start of each successful
     * refresh.
     */
    val mostReadArticles = ArrayList<Article>()

    /**
     * Ignores both arguments and pages from articles.size; for example, with 40 articles loaded it
     * asks for offset "40" with count "20", appends what comes back and then saves the whole list.
     */
    override fun onPosition(position: Int, item: Any?) {
        // Load more item selected in home screen
        ViewUtils.launchIn {
            // Paired with onItemSelected(2) at the end, which runs whatever the outcome of the
            // request.
            listener.onItemRemoved(2)
            try {
                val result: Response<List<Article>> = mainScreensRepository.api.getLatestArticles(articles.size.toString(), "20")

                if (result.isSuccessful()) {
                    articles.addAll(result.body()!!)
                    listener.onDataChanged(articles, 2)
                    mainScreensRepository.saveArticles(articles)
                } else {
                    // An unsuccessful response reports code 14, while a thrown exception reports
                    // code 1 instead.
                    listener.onItemChanged(14)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onItemChanged(1)
            }
            listener.onItemSelected(2)
        }
    }

    /**
     * Works out the item first: a Video is handled fully and returns early, an Article is used as
     * is, and anything else non-null is treated as a FeedItem whose value becomes the article only
     * if it is an Article.
     */
    override fun bindView(view: View, group: ViewGroup?, item: Any?) {
        val context = view.getContext()
        var article: Article? = null

        if (item is Video) {
            if (view.id == com.ixratix.mit.R.id.share) {
                ContentHelper.shareVideo(context, item)
            } else {

                val intent = Intent(context, VideoActivity::class.java)
                // The Video itself is put in the intent as a Parcelable under this key.
                intent.putExtra("YOUTUBE_VIDEO_ID", item as Parcelable?)
                context.startActivity(intent)

            }
            return

        } else if (item is Article) {
            article = item
        } else if (item != null) {
            article = (item as ArticleFeedAdapter.FeedItem).value as? Article
        }

        when (view.id) {
            // All three ids open the details screen for the same article.
            com.ixratix.mit.R.id.root, com.ixratix.mit.R.id.ll_root, com.ixratix.mit.R.id.btn_article_details -> {
                context.startActivity(ArticleDetailsActivity.newIntent(context, article!!, article.id));
            }
            com.ixratix.mit.R.id.iv_save_article -> {
                // Save the article if it is not already saved else remove it
                // from the saved articles and update the icon
                val profile = repository.getUser()
                // Without a logged-in id, no request is made and only notifyItemChanged(4) runs.
                if (profile?.loggedInId == null) {
                    notifyItemChanged(4)
                    return

                } else {

                    ViewUtils.launchIn {
                        try {
                            val map: Response<Any>
                            // The current readLater flag decides the call: a saved article is
                            // removed and an unsaved one is added.
                            if (article!!.readLater) {
                                map = mainScreensRepository.api.deleteReadLater(repository.getUser()?.loggedInId!!, article!!.id)
                            } else {
                                map = mainScreensRepository.api.addReadLater(repository.getUser()?.loggedInId!!, article!!.id)
                            }
                            if (map.isSuccessful()) {
                                // The flag flips only after the server confirms. The new state is
                                // then stored, sent to the listener, passed to any static
                                // listeners of the other screens so they match, and finally used
                                // to choose the icon.
                                article!!.readLater = !article!!.readLater
                                mainScreensRepository.updateArticle(article!!)
                                listener.onDataChanged(article, 13)
                                HomeFragment.reloadListener?.onArticleSelected(article)
                                if (ForYouFragment.instanceListener != null)
                                    ForYouFragment.instanceListener!!.onArticleSelected(article)
                                if (SavedArticlesFragment.articleListener != null)
                                    SavedArticlesFragment.articleListener!!.onArticleSelected(article)
                                (view as ImageView).setImageResource(if (article!!.readLater) R.drawable.filled_save_article else R.drawable.ic_save_article)
                            } else {
                                // On failure the flag stays as it was and code 1 is reported.
                                listener!!.onItemChanged(1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener!!.onItemChanged(1)
                        }
                    }
                }
            }
            com.ixratix.mit.R.id.iv_search -> {
                // When search button is clicked the user should be navigated to SearchActivity
                context.startActivity(Intent(context, SearchActivity::class.java))
            }
            // Share is the one article case that checks for a null article; for a non-Article feed
            // value it does nothing.
            com.ixratix.mit.R.id.share -> if (article != null) {
                // Share the news article with other social or messaging
                // services
                ContentHelper.shareArticle(context, article)
            }
            com.ixratix.mit.R.id.load_more -> {
                // A feed item of type 5 pages the latest articles from articles.size; any other
                // type pages the most-read list from mostReadArticles.size in a new coroutine.
                if ((item as ArticleFeedAdapter.FeedItem).type == 5) {
                    onPosition(articles.size, null)
                } else {
                    ViewUtils.launchIn {
                        MostReadArticlesLoader(this@HomeViewModel, mostReadArticles.size).load()
                    }
                }

            }
        }
    }

    /**
     * Refreshes the view model.
     */
    fun onRefresh() {

        // The three requests run one after another in one coroutine. A failed response reports 14
        // and goes on to the next request, but an exception at any point skips to the catch block,
        // which rebuilds the lists from storage.
        ViewUtils.launchIn {
            // Hide all try again button
            listener.onItemRemoved(1)
            try {
                // Load main article from network
                val result = mainScreensRepository.api.getMainArticles()
                if (result.isSuccessful()) {
                    featuredArticles.clear()
                    featuredArticles.addAll(result.body()!!)
                    listener.onDataChanged(featuredArticles, 10)

                    // The flag is set before saving, so the stored copies carry it.
                    for (featured in featuredArticles)
                        featured.isMainArticle = true

                    mainScreensRepository.saveArticles(featuredArticles)

                } else {
                    listener.onItemChanged(14)
                }
                // Load non main article from network
                val result2 = mainScreensRepository.api.getLatestArticles("0", "20")
                if (result2.isSuccessful()) {
                    articles.clear()
                    articles.addAll(result2.body()!!)
                    listener.onDataChanged(articles, 11)
                    mainScreensRepository.saveArticles(articles)
                } else {
                    listener.onItemChanged(14)
                }

                // Load videos from network
                val videos = mainScreensRepository.api.getLatestVideos("0", "")

                if (videos.isSuccessful()) {
                    this.videos.clear()
                    this.videos.addAll(videos.body()!!)
                    // Videos are stored through an EntryInserter transaction, not through
                    // saveArticles.
                    mainScreensRepository.executeTransaction(EntryInserter(this.videos))
                    listener.onDataChanged(this.videos, 12)
                } else {
                    listener.onItemChanged(14)
                }

                // Most-read loading runs in its own coroutine from offset 0 and is not awaited;
                // a refresh starts the list again.
                mostReadArticles.clear()
                // Errors in this coroutine are handled inside the loader and never reach the catch
                // block below.
                ViewUtils.launchIn {
                    MostReadArticlesLoader(this@HomeViewModel, 0).load()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // encountered an error when
                // loading articles from network. Fetch the article from database
                featuredArticles.clear()
                articles.clear()
                videos.clear()

                // Take main feature article and put it in featuredArticle list
                // and non main article in articles list
                val featuredArticles = ArrayList<Article>()
                mainScreensRepository.executeTransaction(MainArticleLoader(featuredArticles))
                this.featuredArticles.addAll(featuredArticles)

                // Take non main featured article and put in articls
                val articles = ArrayList<Article>()
                mainScreensRepository.executeTransaction(LoadNonMainArticlesTransaction(articles))
                this.articles.addAll(articles)

                val videos = ArrayList<Video>()
                mainScreensRepository.executeTransaction(EntryLoader(videos))
                this.videos.addAll(videos)

                // Code 1 is reported only when storage gives nothing for all three lists;
                // otherwise all three are sent with the same codes 10, 11 and 12 as the network
                // path.
                if (this.featuredArticles.isEmpty() && this.articles.isEmpty() && this.videos.isEmpty()) {
                    listener.onItemChanged(1)
                } else {
                    listener.onDataChanged(this.featuredArticles, 10)
                    listener.onDataChanged(this.articles, 11)
                    listener.onDataChanged(this.videos, 12)
                }
            }
            // Runs after both the network path and the storage path.
            listener.onItemSelected(1)
        }
    }
}
