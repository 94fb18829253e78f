/*
 * Turns incoming Firebase data messages into grouped article notifications, but only while the
 * stored IS_NOTIFIABLE flag is true. Each data key that parses as an integer holds a JSON payload.
 * That payload becomes one notification, whose id and PendingIntent request code are that integer
 * and which opens MainActivity with the article id. After the loop, one summary notification in
 * the same group shows the collected titles as InboxStyle lines. Any exception inside the block
 * skips everything after it and is only printed.
 */
package com.ixratix.mit.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.MainActivity
import app.helpers.MitPreferences
import org.json.JSONObject
import androidx.core.app.NotificationCompat

class FirebaseInstanceService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Reuses the preferences if they are already set, otherwise opens the private "MIT" file.
        // The flag defaults to false when it is absent, so nothing is shown until it has been
        // saved as true.
        MitPreferences.prefs = MitPreferences.prefs ?: getSharedPreferences("MIT", Context.MODE_PRIVATE)!!
        val isNotifiable = MitPreferences.prefs!!.getBoolean("IS_NOTIFIABLE", false)
        if (isNotifiable) {
            if (remoteMessage.data.isNotEmpty()) {
                with(getSystemService(NOTIFICATION_SERVICE) as NotificationManager) {
                    try {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val inboxStyle = NotificationCompat.InboxStyle()
                        // Only numeric keys carry an article payload (JSON); the key is the notification id.
                        for (key in remoteMessage.data.keys) {
                            var isParsed = false
                            var intId = 0
                            // toInt throws NumberFormatException on a non-numeric key; the empty
                            // catch leaves isParsed false, so that key is skipped.
                            try {
                                intId = key.toInt()
                                isParsed = true
                            } catch (e: Exception) {
                            }

                            if (isParsed) {
                                // The lookup uses the parsed number's string, so a key such as
                                // "007" is looked up as "7".
                                val json = remoteMessage.data[intId.toString()] as String
                                val jsonObj = JSONObject(json)

                                // getBoolean and getString throw JSONException when a field is
                                // missing; the outer catch then skips the remaining keys and the
                                // summary.
                                val isArticle = jsonObj.getBoolean("IsArticle")
                                val title = jsonObj.getString("title")
                                title?.let { inboxStyle.addLine(it) }

                                val notification = NotificationCompat.Builder(
                                    this@FirebaseInstanceService,
                                    channelId
                                )
                                notification.setSmallIcon(R.drawable.app_notifications)
                                notification.setContentTitle(getString(R.string.new_article))
                                notification.setContentText(title)
                                notification.priority = remoteMessage.priority
                                notification.setColorized(true)
                                // The same group key as the summary below, so the system can
                                // bundle these notifications under it.
                                notification.setGroup("com.ixratix.mit.ARTICLES_GROUP")
                                notification.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                                notification.setAutoCancel(true)
                                val articleId = intId.toString()
                                val intent = Intent(this@FirebaseInstanceService, MainActivity::class.java)
                                intent.putExtra("NOTIFICATIONS", true)
                                intent.putExtra("ARTICLE_ID", articleId)
                                // The boolean is stored under the article id itself, so a reader
                                // needs ARTICLE_ID first to find it.
                                intent.putExtra(articleId, isArticle)

                                // A distinct request code per article keeps each PendingIntent
                                // separate. With a shared code and flags 0, the existing
                                // PendingIntent and its old extras would be reused.
                                notification.setContentIntent(
                                    PendingIntent.getActivity(
                                        this@FirebaseInstanceService,
                                        articleId.toInt(),
                                        intent,
                                        0
                                    ))

                                // Notification channels exist only from API 26. Creating a channel
                                // whose id already exists updates it rather than adding a
                                // duplicate.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val name = getString(R.string.notifications)
                                    val descriptionText = getString(R.string.notifications_desc)
                                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                                    val channel = NotificationChannel(channelId, name, importance).apply {
                                        description = descriptionText
                                    }
                                    createNotificationChannel(channel)
                                    notification.setChannelId(channelId)
                                }

                                // Posting with the id of a notification that is still shown
                                // replaces it, so a repeated article id updates its notification
                                // instead of adding another.
                                notify(intId, notification.build())
                            }
                        }

                        // Carries no ARTICLE_ID, so tapping the summary opens the activity without
                        // a specific article.
                        val intent = Intent(this@FirebaseInstanceService, MainActivity::class.java)
                        intent.putExtra("NOTIFICATIONS", true)
                        // The summary's id and request code are -1, which no article id takes.
                        val pendingIntent =
                            PendingIntent.getActivity(
                                this@FirebaseInstanceService,
                                SUMMARY_ID,
                                intent,
                                0
                            )
                        inboxStyle.setSummaryText(getString(R.string.new_articles))
                        // The count is the number of data keys minus 2; for example, 5 keys give
                        // "3" followed by the title string.
                        inboxStyle.setBigContentTitle((remoteMessage.data.keys.size-2).toString() + getString(R.string.new_articles_title))
                        val notification = NotificationCompat.Builder(
                            this@FirebaseInstanceService,
                            channelId
                        )
                        notification.setSmallIcon(R.drawable.app_notifications)
                        notification.priority = remoteMessage.priority
                        notification.setStyle(inboxStyle)
                        notification.setColorized(true)
                        // With GROUP_ALERT_CHILDREN the summary stays silent and only the child
                        // notifications sound or vibrate.
                        notification.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                        notification.setGroup("com.ixratix.mit.ARTICLES_GROUP")
                        notification.setGroupSummary(true)
                        notification.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                        notification.setAutoCancel(true)
                        notification.setContentIntent(pendingIntent)

                        // Posted after the children, under its own fixed id, so each message
                        // replaces the previous summary.
                        notify(SUMMARY_ID, notification.build())

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        const val SUMMARY_ID = -1
    }
}
