/*
 * Opens MainActivity's tab at index 3 as a ProductsFragment and drives buying and reading a
 * magazine through its buttons. magazines() builds the activity, switches tabs and calls settle so
 * the product list arrives from the server, then returns both objects. Whether a purchase counts
 * as paid is set by BillingClient.payForTest before btn_one is clicked. Without that call, the buy
 * flow must end with the cancelled toast. The reader test builds PdfActivity directly, passing a
 * product from the same list.
 */
package com.ixratix.mit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.categories.ProductsFragment
import com.android.billingclient.api.BillingClient
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.activities.PdfActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J9–J10: the magazines tab, buying through the store stand-in, and the reader. */
@RunWith(RobolectricTestRunner::class)
class MagazinesTest : ServerTest() {

    private fun magazines(): Pair<MainActivity, ProductsFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showTab(3)
        settle()
        return activity to activity.currentFragment() as ProductsFragment
    }

    @Test
    fun listShowsAndTheStoreAnswersUnpaid() {
        val (activity, products) = magazines()
        // Each name joins the issue number and title with a hyphen, and the detail view must show
        // them apart: "12-The future of energy" gives "The future of energy" in tv_product_name
        // and "12" in tv_product_name_number.
        assertEquals(listOf("12-The future of energy", "13-Space"), products.items.map { it.name })
        products.showProduct(0)
        assertEquals("The future of energy", activity.findViewById<TextView>(R.id.tv_product_name).text.toString())
        assertEquals("12", activity.findViewById<TextView>(R.id.tv_product_name_number).text.toString())

        // When no user is signed in, the buy button must lead to SignInActivity instead of the
        // purchase flow.
        activity.findViewById<View>(R.id.btn_one).performClick()
        assertEquals(com.ixratix.mit.ui.auth.SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        signedIn()
        activity.findViewById<View>(R.id.btn_one).performClick()
        settle()
        assertEquals(activity.getString(R.string.buying_proccess_cancelled), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_read_article).visibility)
    }

    @Test
    fun aPaidPurchaseIsRecordedAndShowsRead() {
        val user = signedIn()
        val (activity, products) = magazines()
        products.showProduct(1)
        // Marks magazine_13 as paid before the click, so the purchase completes. The server must
        // then list that product as purchased for this user, and the read button must show.
        BillingClient.payForTest("magazine_13")
        activity.findViewById<View>(R.id.btn_one).performClick()
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_read_article).visibility)
        assertTrue(runBlocking { api.getLatestProducts(user.loggedInId!!).body()!! }.single { it.storeId == "magazine_13" }.isPurchased)

        activity.findViewById<View>(R.id.btn_read_article).performClick()
        assertEquals(PdfActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun readerMovesThroughPagesAndSearches() {
        val (_, products) = magazines()
        val intent = android.content.Intent(app, PdfActivity::class.java).putExtra("PRODUCT", products.items[0])
        val reader = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        // Waits for the reader's text in rounds of settle, at most 50, and stops calling settle
        // once textLoaded is true.
        repeat(50) { if (!reader.textLoaded) settle() }
        assertEquals(listOf(0, 1, 2), reader.pages)
        // The page field counts from one while currentPage counts from zero, so index 0 shows "1"
        // and typing "3" moves to index 2.
        assertEquals("1", reader.findViewById<EditText>(R.id.current_page).text.toString())
        reader.findViewById<View>(R.id.btn_next).performClick()
        settle()
        assertEquals(1, reader.currentPage)
        // The long click on next must land on index 2, the last of the three pages.
        reader.findViewById<View>(R.id.btn_next).performLongClick()
        settle()
        assertEquals(2, reader.currentPage)
        reader.findViewById<View>(R.id.btn_previous).performClick()
        settle()
        assertEquals(1, reader.currentPage)
        reader.findViewById<EditText>(R.id.current_page).setText("3")
        settle()
        assertEquals(2, reader.currentPage)

        assertTrue(reader.searchMenuItem.isVisible)
        (reader.searchMenuItem.actionView as SearchView).setQuery("batteries", true)
        settle()
        assertEquals(1, reader.currentPage)
    }
}
