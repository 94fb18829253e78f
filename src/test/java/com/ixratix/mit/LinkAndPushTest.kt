/*
 * Drives the app's link-handling activity with view intents and its push service with built
 * messages, then checks which screen each one starts next. follow builds ReceiveLinkActivity from
 * a link, runs the main looper for 600 ms, then calls settle so the server's lookup can answer,
 * and returns the activity so tests can read its next started intent. The push test delivers the
 * same message twice and changes the IS_NOTIFIABLE preference in the "MIT" file before each
 * delivery, so the order of the writes and the onMessageReceived calls matters.
 */
package com.ixratix.mit

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.model.Article
import app.model.Video
import com.google.firebase.messaging.RemoteMessage
import com.ixratix.mit.services.FirebaseInstanceService
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.ReceiveLinkActivity
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J23–J24: links to the app's articles and videos, and push messages. */
@RunWith(RobolectricTestRunner::class)
class LinkAndPushTest : ServerTest() {

    private fun follow(link: String): ReceiveLinkActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(ReceiveLinkActivity::class.java, intent).setup().get()
        // idleFor moves the looper's clock forward, so tasks posted with a delay of up to 600 ms
        // become due and run here, while settle's plain idle calls run only tasks that are already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        settle()
        return activity
    }

    @Test
    fun linksOpenTheirArticleOrVideo() {
        val article = shadowOf(follow("https://news.example/?p=105")).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, article.component!!.className)
        assertEquals("Language models in the classroom", article.getParcelableExtra<Article>("ARTICLE")!!.title)

        val video = shadowOf(follow("https://news.example/فيديو/neural-network")).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertEquals("201", video.getParcelableExtra<Video>("YOUTUBE_VIDEO_ID")!!.videoId)

        // An id with no matching article, p=999, must end in the generic error toast and a
        // finishing activity rather than a started screen.
        val unknown = follow("https://news.example/?p=999")
        assertEquals(app.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun pushMessagePostsItsArticlesAndATapOpensOne() {
        val message = RemoteMessage.Builder("mit")
            .addData("105", """{"IsArticle":true,"title":"Language models in the classroom"}""")
            .addData("201", """{"IsArticle":false,"title":"How a neural network sees"}""")
            .build()
        val service = Robolectric.setupService(FirebaseInstanceService::class.java)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // commit writes the value synchronously, so the flag is stored before the service reads
        // it; with it false, the delivery must post nothing.
        app.getSharedPreferences("MIT", Context.MODE_PRIVATE).edit().putBoolean("IS_NOTIFIABLE", false).commit()
        service.onMessageReceived(message)
        assertEquals(0, manager.allNotifications.size)

        app.getSharedPreferences("MIT", Context.MODE_PRIVATE).edit().putBoolean("IS_NOTIFIABLE", true).commit()
        service.onMessageReceived(message)
        // Three means one notification for each data entry, posted under the ids 105 and 201 that
        // the lookups below use, plus the group summary under SUMMARY_ID.
        assertEquals(3, manager.allNotifications.size)
        val summary = manager.getNotification(FirebaseInstanceService.SUMMARY_ID)
        assertEquals(true, summary.group != null)
        assertEquals("0 new articles", summary.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString())

        // savedIntent is the Intent held in the notification's PendingIntent; building
        // MainActivity with it replays the tap, and MainActivity must forward it to
        // ArticleDetailsActivity with the id under ARTICLE_ID.
        val tap = shadowOf(manager.getNotification(105).contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("105", opened.getStringExtra("ARTICLE_ID"))

        // The video entry's tap also goes through MainActivity, but its id must arrive under
        // VIDEO_ID.
        val videoTap = shadowOf(manager.getNotification(201).contentIntent).savedIntent
        val fromVideo = Robolectric.buildActivity(MainActivity::class.java, videoTap).setup().get()
        assertEquals("201", shadowOf(fromVideo).nextStartedActivity.getStringExtra("VIDEO_ID"))
    }
}
