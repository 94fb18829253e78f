/*
 * A view model for the saved-articles list: it loads the user's read-later list from the api,
 * pages further entries onto it, and toggles an article's saved state from row clicks. Each
 * coroutine opens with onItemRemoved and ends with onItemSelected, both with the same code: 1 for
 * a refresh, 2 for paging or a toggle. Results go out through onDataChanged and failures through
 * onItemChanged. Results are also written to the local repository, and a toggle tells the home,
 * for-you and categories screens through their static hooks.
 */
package ui.personal

import android.view.View
import android.view.ViewGroup
import com.ixratix.mit.R
import com.ixratix.mit.ui.auth.SignInActivity
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import app.auth.UserRepository
import app.ui.listeners.ViewBinder
import app.categories.CategoriesFragment
import app.categories.ClearSavedFlagTransaction
import app.categories.ArticleSaver
import app.categories.MainScreensRepository
import app.helpers.ContentHelper
import app.model.Article
import app.presenter.ListenerViewModel
import app.util.launchCoroutine

class SavedArticlesViewModel(repository: MainScreensRepository,
                             authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository), ViewBinder {

    private val mainRepository = repository
    /**
     * All three flows change this one list, and onDataChanged hands the listener this same object
     * with codes 1 and 2.
     */
    val articles = ArrayList<Article>()

    override fun bindView(v: View, parent: ViewGroup?, data: Any?) {

        val article: Article = data as Article

        when(v.id){
            // The row and its details button both open the details screen for the article.
            R.id.ll_root, R.id.btn_article_details ->{
                v.context.startActivity(ArticleDetailsActivity.newIntent(v.context, article, article.id))
            }
            R.id.iv_save_article,R.id.delete ->{
                // Without a signed-in id, notifyItemChanged(4) is called and no request is sent.
                if (repository.getUser()?.loggedInId == null){
                    notifyItemChanged(4)
                    return
                }
                launchCoroutine {
                    listener.onItemRemoved(2)

                    try {

                        // The login check above runs before the coroutine starts. If the id is
                        // gone by now, the !! throws into the catch, which reports code 1.
                        val id = repository.getUser()!!.loggedInId!!

                        // The saved flag picks the call: delete when the article is
                        // saved, add when it is not. The flag flips only after a successful
                        // response.
                        val response =
                                if(article.readLater)
                                    mainRepository.api.deleteReadLater(id, article.id)
                                else
                                    mainRepository.api.addReadLater(id, article.id)

                        if(response.isSuccessful){

                            article.readLater = !article.readLater
                            mainRepository.updateArticle(article)

                            // The listener drops that article's row with code 3; its list is sorted
                            // by saved date, so it finds the row itself.
                            articles.removeAll { it.id == article.id }
                            listener.onDataChanged(article, 3)

                            HomeFragment.reloadListener?.onArticleSelected(article)
                            ForYouFragment.instanceListener?.onArticleSelected(article)
                            CategoriesFragment.refreshListener?.onArticleSelected(article)

                        }
                        else{
                            // A response that is not successful leaves the flag and the list
                            // unchanged.
                            listener.onItemChanged(1)
                        }

                    }catch (ex: Exception){
                        ex.printStackTrace()
                        listener.onItemChanged(1)
                    }
                    // This runs after success and after failure, so the code 2 loading begun above
                    // always ends.
                    listener.onItemSelected(2)

                }
            }
            R.id.share ->{
                ContentHelper.shareArticle(v.context, article)
            }
        }

    }


    override fun onViewAttached(view: View) {
        // Only the sign-in button reacts here. It starts SignInActivity with false.
        if(view.id == R.id.btn_sign_in)
            SignInActivity.start(view.context, false)
    }


    /**
     * A refresh is skipped when nobody is signed in. Otherwise the list is rebuilt from page "0".
     */
    fun onRefresh() {
        if (repository.getUser()?.loggedInId == null){
            notifyItemChanged(4)
            return
        }
        launchCoroutine {
            listener.onItemRemoved(1)

            try{

                val id = repository.getUser()!!.loggedInId!!
                // A refresh always asks with key "0". loadMore passes its caller's key instead.
                val response = mainRepository.api.getReadLaterList(id, "0")

                articles.clear()
                // A null body throws into the catch, which falls back to the stored saved
                // articles.
                articles.addAll(response.body()!!)

                if (articles.isEmpty()){
                    // An empty server list reports code 2 and runs ClearSavedFlagTransaction
                    // against the repository.
                    listener.onItemChanged(2)
                    mainRepository.executeTransaction(ClearSavedFlagTransaction(mainRepository))

                }
                else{
                    mainRepository.saveArticles(articles)
                    // The data sent on is read back from the local store after saving, not taken
                    // from the response, and paging goes on from that same list.
                    articles.clear()
                    articles.addAll(mainRepository.getSavedArticles())
                    listener.onDataChanged(articles, 1)
                }

            }catch (ex: Exception){
                // On failure, stored articles are shown when there are any. Code 1 goes out only
                // when none are stored.
                ex.printStackTrace()
                articles.clear()
                articles.addAll(mainRepository.getSavedArticles())
                if(articles.isEmpty()){
                    listener.onItemChanged(1)
                }
                else{
                    listener.onDataChanged(articles, 1)
                }

            }
            listener.onItemSelected(1)

        }
    }

    fun loadMore(key: String){

        launchCoroutine {
            listener.onItemRemoved(2)
            try{
                val id = repository.getUser()!!.loggedInId!!
                val response = mainRepository.api.getReadLaterList(id, key)

                // A page that is not successful sends no data, but the loader still ends below.
                if (response.isSuccessful) {
                    articles.addAll(response.body()!!)
                    listener.onDataChanged(articles, 2)
                    // The whole list is passed to ArticleSaver, not just the new page.
                    mainRepository.executeTransaction(ArticleSaver(articles))
                }
            }catch (ex: Exception){
                ex.printStackTrace()
                listener.onItemChanged(1)
            }

            listener.onItemSelected(2)

        }
    }

}
