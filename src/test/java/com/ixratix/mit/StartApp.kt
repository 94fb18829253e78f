package com.ixratix.mit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.ixratix.mit.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.MitServer
import java.io.File

/**
 * The start command (see README): starts the stand-in server, launches the app's launcher under
 * Robolectric and writes what it shows, and each tab, to target/screenshots/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Not a ServerTest, so it starts the server and sets the address itself.
        val server = MitServer.start()
        System.setProperty("mit.server", server.url())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            screenshot(activity, "main")
            // and each tab of the drawer
            for (tab in 1..5) {
                activity.showTab(tab)
                screenshot(activity, "tab$tab")
            }
        } finally {
            server.stop()
        }
    }

    private fun screenshot(activity: MainActivity, name: String) {
        // 20 rounds of 100 ms, about 2 s per picture, so loads finish before drawing.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val view = activity.window.decorView
        // createBitmap throws on a zero size, which a decor view has before layout.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Pixels are drawn only because the class uses GraphicsMode NATIVE; Robolectric's legacy
        // graphics draw nothing into the bitmap.
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
