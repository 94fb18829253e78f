/*
 * Declares a callback for reporting a chosen Article, which may be null.
 */
package app.ui.listeners

import app.model.Article

public interface ArticleListener {
    fun onArticleSelected(article: Article?)
}
