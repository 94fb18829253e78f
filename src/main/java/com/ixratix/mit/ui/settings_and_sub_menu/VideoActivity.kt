/*
 * Shows one YouTube video and keeps the layout in step with the player's fullscreen state.
 * onCreate takes the video from the intent, and only when that yields an id does initializePlayer
 * start the player. The player's ready callback stores it, registers for fullscreen changes and
 * loads the video. Taps, the rotation switch and the back key all act on the stored player, while
 * only updateLayoutParams reshapes the view.
 */
package com.ixratix.mit.ui.settings_and_sub_menu

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.helpers.ContentHelper
import app.model.Video
import com.ixratix.mit.ui.activities.BaseActivity
import accountsettings.VideoInfoLoader
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.ixratix.mit.R
import app.util.ViewUtils
import app.util.showMessage
import java.util.LinkedHashMap

/**
 * Plays a video in the YouTube player; player and fullscreen state live here so callbacks and the
 * back key share them.
 */
class VideoActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    /**
     * Assigned only in onInitializationSuccess; every method that calls the player relies on that
     * callback having run first.
     */
    lateinit var player: YouTubePlayer
    /**
     * Mirrors the player's fullscreen state and changes only through onFullscreen, so it can be
     * true only once the player exists.
     */
    var fullscreen: Boolean = false

    /**
     * Set only when the intent carries a Video parcelable under YOUTUBE_VIDEO_ID.
     */
    lateinit var videoModel: Video
    var videoId: String? = null


    /**
     * Player-ready callback; a failed player call aborts initialisation instead of being ignored.
     */
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        this.player = player
        try {
            // Flag 8 is added on top of the player's existing fullscreen control flags rather than
            // replacing them.
            player.addFullscreenControlFlag(8)
        } catch (e: RemoteException) {
            throw IllegalStateException(e)
        }
        // fullscreen changes are reported back to this activity
        try {
            // Registered before loading so a fullscreen switch during the first playback still
            // reaches onFullscreen().
            player.setOnFullscreenListener(this)
        } catch (e: RemoteException) {
            throw IllegalStateException(e)
        }
        // A restored player keeps its own playback state, so loading is skipped; otherwise
        // playback starts at 0 ms.
        if (!wasRestored) {
            try {
                player.loadVideo(videoId, 0)
            } catch (e: RemoteException) {
                throw IllegalStateException(e)
            }
        }
    }

    /**
     * Called with the player's new fullscreen state, also when onBackPressed leaves fullscreen.
     */
    override fun onFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        updateLayoutParams()
    }

    fun updateLayoutParams() {
        // The player view's layout params must be RelativeLayout params, or this cast throws.
        val layoutParams = (findCachedView(R.id.player_view) as YouTubePlayerView?)!!
            .layoutParams as RelativeLayout.LayoutParams
        if (fullscreen) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // Leaving fullscreen pins the screen to portrait, including sensor-flipped portrait,
            // unless the user let the sensor rotate it (onCheckedChanged).
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            // Outside fullscreen only the height is reset; the width keeps whatever value it had.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }


    override fun onBackPressed() {
        // The first back press leaves fullscreen, and the player reports false through
        // onFullscreen, which restores the layout. Only a second press closes the activity.
        if (fullscreen) {
            player.setFullscreen(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        var flags = try {
            player.getFullscreenControlFlags()
        } catch (e: RemoteException) {
            throw IllegalStateException(e)
        }
        // Bit 4 is set when checked and cleared otherwise, and all other bits are kept. With flags
        // 8, checking gives 12 and unchecking gives 8.
        if (isChecked) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            flags = flags or 4
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            flags = flags and 4.inv()
        }
        try {
            player.setFullscreenControlFlags(flags)
        } catch (e: RemoteException) {
            throw IllegalStateException(e)
        }
    }

    override fun onClick(v: View) {
        // Tapping the player toggles fullscreen on the player; the layout change follows when
        // onFullscreen() is called back.
        if (v.id == R.id.player_view) {
            try {
                player.setFullscreen(!fullscreen)
            } catch (e: RemoteException) {
                throw IllegalStateException(e)
            }
        } else if (v.id == R.id.share) {
            // A video opened by id can be shared once it has loaded.
            if (::videoModel.isInitialized) ContentHelper.shareVideo(this, videoModel)
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the layout for the current fullscreen value after a configuration change such
        // as rotation.
        updateLayoutParams()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        if (intent != null) {
            if (intent.hasExtra("YOUTUBE_VIDEO_ID")) {
                // This extra holds a Video parcelable; ContentHelper derives the id from its
                // content, using an empty string when content is null.
                videoModel = intent.getParcelableExtra<Video>("YOUTUBE_VIDEO_ID")!!
                videoId = ContentHelper.extractYoutubeIdOLD(videoModel.content ?: "")
            } else if (intent.hasExtra("VIDEO_ID")) {
                // Only an id string is available here, so videoModel and videoId stay unset and
                // this method does not start the player.
                ViewUtils.launchIn(
                    VideoInfoLoader(
                        this,
                        intent.getStringExtra("VIDEO_ID")!!,
                        null
                    )
                )
            } else {
                showMessage(this, getString(R.string.something_went_wrong))

                // finish() does not end onCreate, so the share listener below is still attached.
                finish()
            }

        } else {
            showMessage(this, getString(R.string.something_went_wrong))
            finish()
        }

        // videoId is non-null only on the YOUTUBE_VIDEO_ID path, and then only if extraction
        // returned an id.
        if (videoId != null) {
            initializePlayer()
        }
        (findCachedView(R.id.share) as AppCompatImageView?)!!.setOnClickListener(this)
    }


    fun initializePlayer() {
        val playerView = (findCachedView(R.id.player_view) as YouTubePlayerView?)!!
        // initialize reports back through onInitializationSuccess or onInitializationFailure on
        // this activity. updateLayoutParams runs right away with fullscreen false, so the view
        // starts at wrapped height.
        playerView.initialize("YOUTUBE-API-KEY".replace("@", "").replace("_", ""), this)
        updateLayoutParams()
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
        // The activity stays open here, and player stays unassigned.
        showMessage(this, getString(R.string.something_went_wrong))
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Looks a view up once and then reuses it. The first call for R.id.share runs findViewById and
     * stores the result, and later calls read it from the map. A null result is not stored, so a
     * missing view is looked up again on every call.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
