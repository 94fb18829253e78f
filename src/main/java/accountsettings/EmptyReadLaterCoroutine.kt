/*
 * Empties the user's read-later list on the server, then clears the local flags and notifies each
 * screen listener that is set. Progress and outcome go to the view model's listener as codes: 101
 * before and after, 102 on success, 3 on an unsuccessful response and 1 on any exception.
 */
package accountsettings

import app.categories.CategoriesFragment
import ui.personal.ForYouFragment
import ui.personal.SavedArticlesFragment
import com.ixratix.mit.ui.main_screens.HomeFragment

suspend fun emptyReadLater(viewModel: SettingsViewModel) {
    viewModel.listener.onItemRemoved(101)
    try {
        // A missing user or logged-in id throws here and is caught below, so it reports code 1.
        val response = viewModel.settingsRepository.api.emptyReadLater(viewModel.repository.getUser()!!.loggedInId!!)
        if (response.isSuccessful) {
            viewModel.notifyDataChanged(key = 102)
            // Local flags are cleared only after the server confirms.
            viewModel.settingsRepository.executeTransaction(ClearSavedArticlesAction(viewModel.settingsRepository))
            HomeFragment.reloadListener?.onArticleSelected(null)
            ForYouFragment.instanceListener?.onArticleSelected(null)
            CategoriesFragment.refreshListener?.onArticleSelected(null)
            SavedArticlesFragment.articleListener?.onArticleSelected(null)
        } else
            viewModel.listener.onItemChanged(3)
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.listener.onItemChanged(1)
    }
    // Runs on every outcome, closing the onItemRemoved(101) sent at the start.
    viewModel.listener.onItemSelected(101)
}
