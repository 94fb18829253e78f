package ui.personal

import app.model.Article
import app.ui.listeners.ArticleListener

class ForYouChangeListener(
    private val fragment: ForYouFragment
) : ArticleListener {
    /**
     * Any article change reported from another screen reloads this list from the first page, while
     * the fragment still has its view.
     */
    override fun onArticleSelected(article: Article?) {
        if (fragment.view != null) fragment.viewModel.onRefresh()
    }
}
