package app.categories

import app.util.ViewUtils

import app.auth.UserRepository
import app.presenter.ListenerViewModel

/**
 * Holds the repository for LoadArticleOrVideoCoroutine.
 */
class ReceiveLinkViewModel(val mainScreensRepository : MainScreensRepository, authenticationRepository : UserRepository) :
    ListenerViewModel(authenticationRepository) {

    /** Finds the article or video the link names. */
    fun fetchLinkDeepData(link: String) = ViewUtils.launchIn { LoadArticleOrVideoCoroutine(this, link).run() }
}
