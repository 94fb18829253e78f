/*
 * Toggles an article's read-later state on the server, calling delete when the flag is set and add
 * when it is not. Only a successful response flips the local flag, stores the article, reports
 * code 103 to the view model's listener and pushes the article to the static listeners of four
 * screens. A failed response reports 3, and any exception reports 1.
 */
package app.categories

import app.model.Article
import com.ixratix.mit.ui.main_screens.HomeFragment
import retrofit2.Response
import ui.personal.ForYouFragment
import ui.personal.SavedArticlesFragment

class SaveArticleCoroutine(private val article: Article,   private val viewModel : ArticleDetailsViewModel){

    suspend fun run() {

            var response : Response<*>?=null

            try {

                // A missing user or id throws here and ends as code 1.
                val userId = viewModel.repository.getUser()!!.loggedInId!!

                if (article.readLater) {

                    response =
                        viewModel.mainScreensRepository.api.deleteReadLater(userId, article.id)


                } else {

                    response =
                        viewModel.mainScreensRepository.api.addReadLater(userId, article.id)

                }

                if(response.isSuccessful){


                    article.readLater = !article.readLater

                    viewModel.mainScreensRepository.updateArticle(article)

                    viewModel.listener.onDataChanged(article, 103)

                    // Each screen is notified only if its listener is set.
                    HomeFragment.reloadListener?.onArticleSelected(article)
                    ForYouFragment.instanceListener?.onArticleSelected(article)
                    CategoriesFragment.refreshListener?.onArticleSelected(article)
                    SavedArticlesFragment.articleListener?.onArticleSelected(article)

                }else{
                    viewModel.listener.onItemChanged(3)

                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                viewModel.listener.onItemChanged(1)


            }
        }

    }
