/*
 * Drives MainActivity and VideoActivity under Robolectric and checks what they show of the
 * server's videos: the videos tab's first page and the page that loadMore adds, then a video
 * opened by its id, with its share button, its player and its fullscreen state. Each step that
 * loads is followed by settle() before its results are asserted.
 */
package com.ixratix.mit

import android.content.Intent
import android.view.View
import accountsettings.VideosFragment
import com.google.android.youtube.player.YouTubePlayerView
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7, J8: the videos tab and the video screen. */
@RunWith(RobolectricTestRunner::class)
class VideosTest : ServerTest() {

    @Test
    fun tabListsTheServersVideosAndPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showTab(2)
        settle()
        val tab = activity.currentFragment() as VideosFragment
        assertEquals(10, tab.videos.size)
        assertEquals("212", tab.videos[0].videoId)
        // loadMore gets the count already shown and the first video's id, and the page it adds
        // takes the tab from 10 to 12 videos.
        tab.binding.viewModel!!.loadMore(tab.videos.size, tab.videos[0].videoId)
        settle()
        assertEquals(12, tab.videos.size)
        // 12 distinct ids show that the added page repeats none of the first page's videos.
        assertEquals(12, tab.videos.map { it.videoId }.toSet().size)
    }

    @Test
    fun openingByIdHandsTheVideoToThePlayer() {
        val intent = Intent(app, VideoActivity::class.java).putExtra("VIDEO_ID", "202")
        // share, tapped while the video is still loading, waits for it
        val activity = synchronized(server) {
            Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get().also {
                it.findViewById<View>(R.id.share).performClick()
            }
        }
        settle()
        // Even after settling, the early tap has started no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        activity.findViewById<View>(R.id.share).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        val player = activity.findViewById<YouTubePlayerView>(R.id.player_view).player!!
        // The player gets the id that the server gives for video 202, not the extra "202" itself.
        assertEquals("9bZkp7q19f0", player.videoId)
        player.setFullscreen(true)
        assertEquals(true, activity.fullscreen)
        activity.onBackPressed()
        assertEquals(false, activity.fullscreen)
    }
}
