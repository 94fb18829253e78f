package app.categories

import app.util.ViewUtils

import app.auth.UserRepository
import app.presenter.ListenerViewModel

/**
 * Holds the repository for LoadArticleOrVideoCoroutine, which reads it as repository3.
 */
class ReceiveLinkViewModel(mainScreensRepository : MainScreensRepository, authenticationRepository : UserRepository) :
    ListenerViewModel(authenticationRepository) {

    val repository3 = mainScreensRepository

    /** Finds the article or video the link names. */
    fun fetchLinkDeepData(link: String) = ViewUtils.launchIn { LoadArticleOrVideoCoroutine(this, link).run() }
}
