// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served and whose player renders video through the YouTube app. The view initialises at once
// with a player that plays nothing: it records the video it was given and its fullscreen state,
// and reports fullscreen changes to the listener, as the real player does.
package com.google.android.youtube.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), YouTubePlayer.Provider {

    /** The player handed to the listener, once initialised. */
    var player: StandInPlayer? = null
        private set

    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        // The key is never checked and initialisation always succeeds here; the real view can call
        // onInitializationFailure.
        Handler(Looper.getMainLooper()).post {
            val player = StandInPlayer()
            this.player = player
            listener.onInitializationSuccess(this, player, false)
        }
    }

    class StandInPlayer : YouTubePlayer {
        var videoId: String? = null
            private set
        var startMillis = 0
            private set
        var fullscreen = false
            private set
        private var fullscreenFlags = 0
        private var fullscreenListener: YouTubePlayer.OnFullscreenListener? = null

        override fun loadVideo(videoId: String?, timeMillis: Int) {
            this.videoId = videoId
            startMillis = timeMillis
        }

        override fun addFullscreenControlFlag(flag: Int) {
            fullscreenFlags = fullscreenFlags or flag
        }

        override fun getFullscreenControlFlags(): Int = fullscreenFlags

        override fun setFullscreenControlFlags(flags: Int) {
            fullscreenFlags = flags
        }

        override fun setOnFullscreenListener(listener: YouTubePlayer.OnFullscreenListener?) {
            fullscreenListener = listener
        }

        override fun setFullscreen(fullscreen: Boolean) {
            if (this.fullscreen == fullscreen) return
            this.fullscreen = fullscreen
            fullscreenListener?.onFullscreen(fullscreen)
        }
    }
}

interface YouTubePlayer {
    fun loadVideo(videoId: String?, timeMillis: Int)
    fun addFullscreenControlFlag(flag: Int)
    fun getFullscreenControlFlags(): Int
    fun setFullscreenControlFlags(flags: Int)
    fun setOnFullscreenListener(listener: OnFullscreenListener?)
    fun setFullscreen(fullscreen: Boolean)

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider, player: YouTubePlayer, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider, result: YouTubeInitializationResult)
    }

    interface OnFullscreenListener {
        fun onFullscreen(fullscreen: Boolean)
    }
}

enum class YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, INTERNAL_ERROR
}
