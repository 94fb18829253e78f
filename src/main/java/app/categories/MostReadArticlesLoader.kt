/*
 * Loads one page of five most-read articles starting at the given offset and appends it to the
 * view model's list. It then passes the whole list to the listener with code 14 and saves it. A
 * failed response reports 14, an exception reports 1, and onItemSelected(2) always runs at the
 * end.
 */
package app.categories

import app.model.Article
import retrofit2.Response

class MostReadArticlesLoader(private val viewModel: HomeViewModel, private val offset: Int) {

    suspend fun load() {

        // Load the next page of most read articles

        try {
            val result: Response<List<Article>> = viewModel.mainScreensRepository.api.getMostReadArticles(offset.toString(), "5")

            if (result.isSuccessful()) {
                viewModel.mostReadArticles.addAll(result.body()!!)
                viewModel.listener.onDataChanged(viewModel.mostReadArticles, 14)
                viewModel.mainScreensRepository.saveArticles(viewModel.mostReadArticles)
            } else {
                viewModel.listener.onItemChanged(14)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.listener.onItemChanged(1)
        }
        viewModel.listener.onItemSelected(2)
    }

}
