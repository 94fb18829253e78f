package accountsettings

import app.api.ApiService
import app.helpers.ContentHelper
import app.model.Video
import app.util.showMessage
import com.ixratix.mit.R
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity
import org.kodein.di.direct
import org.kodein.di.generic.instance

/**
 * Loads the video with this id (video.php) for the video screen, then starts its player as a
 * passed Video does. A video already at hand skips the request.
 */
class VideoInfoLoader(
    private val activity: VideoActivity,
    private val videoId: String,
    private val video: Video?
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // A video passed in is used as is. Otherwise a missing response body leaves loaded
            // null.
            val loaded = video ?: activity.kodein.direct.instance<ApiService>().getVideo(videoId).body()
            if (loaded == null) {
                showMessage(activity, activity.getString(R.string.something_went_wrong))
                // With nothing to play, the screen closes.
                return activity.finish()
            }
            activity.videoModel = loaded
            // A video without content passes an empty string to the id extraction.
            activity.videoId = ContentHelper.extractYoutubeIdOLD(loaded.content ?: "")
            activity.initializePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including one from initializePlayer, is handled as a connection
            // problem.
            activity.checkConnection()
        }
    }
}
