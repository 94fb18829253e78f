/*
 * Opens MainActivity's tab at index 5 and works through each settings row. click performs a click
 * and settles, type sets an EditText's text without settling, and answer presses a button in the
 * latest dialog. Font size and the notification flag are read back through MitPreferences, while
 * sent messages and newsletter sign-ups are read from the server. Each sub-screen is identified by
 * the action bar title, which must return to menu_settings after back is pressed.
 */
package com.ixratix.mit

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.auth.UserRepository
import app.helpers.MitPreferences
import com.ixratix.mit.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J19–J22: the settings list and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : ServerTest() {

    private fun settings(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showTab(5)
        settle()
        return activity
    }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun MainActivity.fillContactForm() {
        type(R.id.et_title, "Lina")
        type(R.id.et_email, "lina@example.com")
        type(R.id.et_message, "More on batteries, please")
    }

    private fun answer(button: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        settle()
    }

    /**
     * Reads IS_NOTIFIABLE straight from MitPreferences.prefs, giving false when the key is unset;
     * the !! fails the test if prefs is null.
     */
    private val notifiable get() = MitPreferences.prefs!!.getBoolean("IS_NOTIFIABLE", false)

    @Test
    fun textSizeIsKeptAndRecommendedResetsIt() {
        signedIn()
        val activity = settings()
        val bar = activity.findViewById<SeekBar>(R.id.range_seekbar)
        bar.progress = 14
        // Setting progress does not call onStopTrackingTouch, so the test calls it, and the size
        // must be saved at that point. The saved size is progress plus 8: 14 gives 22, and the
        // recommended 19 puts the bar back at 11.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(22, MitPreferences.getFontSize())
        val example = activity.findViewById<TextView>(R.id.tv_example_text)
        // textSize is in pixels; dividing by scaledDensity gives sp, and a difference of up to 0.5
        // is allowed.
        assertEquals(22f, example.textSize / activity.resources.displayMetrics.scaledDensity, 0.5f)
        activity.click(R.id.recommended_text_size)
        assertEquals(19, MitPreferences.getFontSize())
        assertEquals(11, bar.progress)
    }

    @Test
    fun notificationsSwitchAsksBeforeTurningOff() {
        signedIn()
        val activity = settings()
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_notification)
        assertTrue(switch.isChecked)
        // Turning the switch off asks first: the negative button must leave it on with the flag
        // true, the positive button must turn both off, and the third click must turn the flag
        // back on.
        activity.click(R.id.switch_notification)
        answer(com.afollestad.materialdialogs.R.id.md_button_negative)
        assertTrue(switch.isChecked)
        assertTrue(notifiable)

        activity.click(R.id.switch_notification)
        answer(com.afollestad.materialdialogs.R.id.md_button_positive)
        assertFalse(switch.isChecked)
        assertFalse(notifiable)
        activity.click(R.id.switch_notification)
        assertTrue(notifiable)
    }

    @Test
    fun clearSavedEmptiesTheServersList() {
        val user = signedIn()
        runBlocking { api.addReadLater(user.loggedInId!!, "104") }
        val activity = settings()
        // Confirming with the positive button must empty the user's saved list on the server.
        activity.click(R.id.ll_delete_my_saved_articles)
        answer(com.afollestad.materialdialogs.R.id.md_button_positive)
        assertTrue(runBlocking { api.getReadLaterList(user.loggedInId!!, "0").body()!! }.isEmpty())
    }

    @Test
    fun rowsOpenTheirScreensAndBackReturns() {
        signedIn()
        val activity = settings()
        for ((row, title) in listOf(R.id.tv_about_app to R.string.about_app, R.id.tv_contact_us to R.string.contact_us,
                R.id.tv_account_settings to R.string.account_settings, R.id.ll_mail_news to R.string.mail_news)) {
            activity.click(row)
            assertEquals(activity.getString(title), activity.supportActionBar!!.title)
            // Back must return from each sub-screen to the settings list.
            activity.onBackPressed()
            settle()
            assertEquals(activity.getString(R.string.menu_settings), activity.supportActionBar!!.title)
        }
        activity.click(R.id.tv_share_app)
        // Share must start a chooser, and rate must start an intent whose data has the market
        // scheme.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        activity.click(R.id.tv_rate_app)
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun anOpenScreenStaysWhenTheTabComesBack() {
        val activity = settings()
        activity.click(R.id.tv_contact_us)
        // Leaving for tab 0 and coming back must keep the contact screen open; the first back
        // returns to the settings list, and the second leaves settings for tab 0.
        activity.showTab(0)
        activity.showTab(5)
        settle()
        assertEquals(activity.getString(R.string.contact_us), activity.supportActionBar!!.title)
        activity.onBackPressed()
        settle()
        assertEquals(activity.getString(R.string.menu_settings), activity.supportActionBar!!.title)
        activity.onBackPressed()
        assertEquals(0, activity.currentTab)
    }

    @Test
    fun contactUsNeedsEveryFieldThenSends() {
        signedIn()
        val activity = settings()
        activity.click(R.id.tv_contact_us)
        activity.click(R.id.btn_send)
        // With empty fields, sending must set required_field on et_title. After the form is
        // filled, the server must hold exactly one message, with the title field as its subject
        // and the message as its content.
        assertEquals(activity.getString(R.string.required_field), activity.findViewById<EditText>(R.id.et_title).error)
        activity.fillContactForm()
        activity.click(R.id.btn_send)
        val sent = server.messages().single()
        assertEquals("Lina", sent.get("subject").asString)
        assertEquals("More on batteries, please", sent.get("content").asString)
        assertEquals(activity.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactUsLeftBeforeTheAnswerStaysQuiet() {
        signedIn()
        val activity = settings()
        activity.click(R.id.tv_contact_us)
        activity.fillContactForm()
        assertEquals(null, crashIn {
            // Back is pressed before the answer is handled; the message must still reach the
            // server, and nothing may reach the uncaught-exception handler.
            activity.findViewById<View>(R.id.btn_send).performClick()
            activity.onBackPressed()
            settle()
        })
        assertEquals(1, server.messages().size)
        assertEquals(activity.getString(R.string.menu_settings), activity.supportActionBar!!.title)
    }

    @Test
    fun mailNewsNeedsOneTypeAndAnyOneSubscribes() {
        signedIn()
        val fresh = settings()
        fresh.click(R.id.ll_mail_news)
        fresh.type(R.id.et_email, "reader@example.com")
        // With every news type unchecked, subscribing must be refused with a toast; one checked
        // type is enough, and the server must store weekly as true and ai as false.
        fresh.findViewById<CheckBox>(R.id.cb_ai_news).isChecked = false
        fresh.click(R.id.btn_subscribe)
        assertEquals(fresh.getString(R.string.please_select_one_news_type), ShadowToast.getTextOfLatestToast())
        fresh.findViewById<CheckBox>(R.id.cb_weekly_news).isChecked = true
        fresh.click(R.id.btn_subscribe)
        val subscription = server.newsletter("reader@example.com")
        assertTrue(subscription.get("weekly").asBoolean)
        assertFalse(subscription.get("ai").asBoolean)
        assertEquals(fresh.getString(R.string.subscription_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accountSettingsSavesTheNameAndTheNewPassword() {
        signedIn()
        val activity = settings()
        activity.click(R.id.tv_account_settings)
        activity.type(R.id.et_first_name, "Rana")
        // as a keyboard's suggestion leaves it
        activity.type(R.id.et_email, "lina@example.com ")
        activity.type(R.id.et_old_password, "secret1")
        activity.type(R.id.et_new_password, "secret22")
        activity.type(R.id.et_confirm_password, "secret22")
        activity.click(R.id.btn_save_changes)
        // The new first name must be saved both locally and on the server, and login must then
        // work with the new password even though the email was typed with a trailing space.
        assertEquals("Rana", app.kodein.direct.instance<UserRepository>().getUser()!!.firstName)
        assertEquals("Rana", runBlocking { api.login("lina@example.com", "secret22").body()!! }.firstName)
    }
}
