package app.categories

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.MutableLiveData
import app.auth.UserRepository
import app.helpers.MitPreferences
import app.model.Article
import app.presenter.ListenerViewModel
import app.util.ViewUtils

/**
 * The article screen: loads an article by id, keeps the text size (seek bar position + 8, in
 * MitPreferences' FONT_SIZE) and saves the article for later.
 * Codes: 101 text size changed, 102 article loaded, 103 saved flag changed (SaveArticleCoroutine),
 * 1 network error, 2 article not found, 3 save refused, 4 not signed in.
 */
class ArticleDetailsViewModel(
    val mainScreensRepository: MainScreensRepository,
    authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository) {

    @JvmField
    val fontSize = MutableLiveData<Int>(MitPreferences.getFontSize() - 8)

    /**
     * While dragging, the new size (position + 8) is only reported, not saved.
     */
    fun onFontSizeChanged(seekBar: SeekBar, progress: Int) = notifyDataChanged(progress + 8, 101)

    fun onFontSizeChangeStopped(seekBar: SeekBar) {
        MitPreferences.initPrefs(seekBar.context)
        // The saved size is the position plus 8, so position 0 stores 8.
        MitPreferences.prefs!!.edit().putInt("FONT_SIZE", seekBar.progress + 8).apply()
        notifyDataChanged(seekBar.progress + 8, 101)
    }

    /**
     * This moves both the live value and the seek bar, then saves the size as a finished drag
     * does.
     */
    fun setProgress(seekBar: AppCompatSeekBar, progress: Int) {
        fontSize.value = progress
        seekBar.progress = progress
        onFontSizeChangeStopped(seekBar)
    }

    /** The article with its post (image, description, content, tags). */
    fun loadArticle(articleId: String) = ViewUtils.launchIn {
        // notifyItemSelected(1) starts the load; notifyItemRemoved(1) at the end runs on success,
        // on not found and on error.
        notifyItemSelected(1)
        try {
            val response = mainScreensRepository.api.getArticle(articleId)
            val article = response.body()
            if (response.isSuccessful && article != null) {
                // An article without a post gets it from the meta request. If that request fails,
                // post stays null and the article is still reported.
                if (article.post == null) {
                    val meta = mainScreensRepository.api.getArticleMeta(articleId)
                    if (meta.isSuccessful) article.post = meta.body()
                }
                notifyDataChanged(article, 102)
            } else {
                // An unsuccessful response or a missing body both count as not found.
                notifyItemChanged(2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            notifyItemChanged(1)
        }
        notifyItemRemoved(1)
    }

    /** Saves the article for later, or takes it off the list; only for a signed-in user. */
    fun toggleSaved(article: Article) {
        // With no user, or a user without loggedInId, code 4 is reported and nothing is sent.
        if (repository.getUser()?.loggedInId == null) notifyItemChanged(4)
        else ViewUtils.launchIn { SaveArticleCoroutine(article, this).run() }
    }
}
