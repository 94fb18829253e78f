package app.categories

import app.api.ApiService
import app.model.Article
import com.ixratix.mit.ui.main_screens.HomeFragment
import qd.x_2
import ui.personal.ForYouFragment
import ui.personal.SavedArticlesFragment

/**
 * Toggles an article's read-later state on the server, then mirrors the change locally and in
 * every open list.
 */
class SaveArticleCoroutine(private val article: Article,   private val viewModel : ArticleDetailsViewModel){

    suspend fun run() {

            var response : x_2<*>?=null

            try {

                // A missing user or id throws here and is reported through the catch as code 1.
                val userId = viewModel.repository.getUser()!!.getLoggedInId()!!

                if (article.isReadLater()) {

                    response =
                        (viewModel.repository1.api as ApiService).deleteReadLater(userId, article.getId())


                } else {

                    response =
                        (viewModel.repository1.api as ApiService).addReadLater(userId, article.getId())

                }

                if(response.a()){


                    // The flag flips only after the server accepts, so local state follows the
                    // server.
                    article.setReadLater(!article.isReadLater())

                    viewModel.repository1.updateArticle(article)

                    viewModel.listener.onDataChanged(article, 103)

                    // Each screen's listener may be null when that screen is not alive; the safe
                    // calls skip it.
                    HomeFragment.reloadListener?.onArticleSelected(article)
                    ForYouFragment.instanceListener?.onArticleSelected(article)
                    CategoriesFragment.refreshListener?.onArticleSelected(article)
                    SavedArticlesFragment.listener?.onArticleSelected(article)

                }else{
                    viewModel.listener.onItemChanged(3)

                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                viewModel.listener.onItemChanged(1)


            }
        }

    }
