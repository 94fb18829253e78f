package com.ixratix.mit

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.api.ApiService
import app.auth.UserRepository
import app.model.UserModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.MitServer

/** Tests against the stand-in server, which each test starts and stops; the app is pointed at it. */
abstract class ServerTest {
    lateinit var server: MitServer

    @Before
    fun startServer() {
        server = MitServer.start()
        // Set for every test before any activity is built, so the app talks to this run's server.
        System.setProperty("mit.server", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so nothing after this test reaches the stopped server.
        System.clearProperty("mit.server")
    }

    val app get() = RuntimeEnvironment.getApplication() as MITController

    val api get() = app.kodein.direct.instance<ApiService>()

    /** Lets the app's coroutines and the server's answers run. */
    fun settle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(40)
    }

    /** What reached the main thread's uncaught-exception handler (a coroutine's crash) while [block] ran, or null. */
    fun crashIn(block: () -> Unit): Throwable? {
        var thrown: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Only the last exception is kept; the old handler comes back even if block throws.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown = e }
        try {
            block()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        return thrown
    }

    /** A finger on the middle of [view]: its window hands the touch to whatever view lies there. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Down and up at the same point; sent through the root, so a view covering [view] gets the
        // touch.
        drag(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f, at[0] + view.width / 2f)
    }

    /** A finger put down on [root]'s window at (x0, y), moved sideways in small steps to x1 and lifted. */
    fun drag(root: View, x0: Float, y: Float, x1: Float) {
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y, 0))
        // 20 moves 3 ms apart, up to +60 ms; the lift follows at +63.
        for (i in 1..20) root.dispatchTouchEvent(MotionEvent.obtain(time, time + 3L * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 63, MotionEvent.ACTION_UP, x1, y, 0))
        settle()
    }

    /** Signs up an account on the server and keeps it as the app's signed-in user. */
    fun signedIn(email: String = "lina@example.com", password: String = "secret1"): UserModel = runBlocking {
        // The sign-up answer is ignored, so an account that already exists still signs in.
        api.signUp(email, password, "Lina", "Haddad", "1990-01-01", "editor", "physics", "science")
        val user = api.login(email, password).body()!!
        user.password = password
        app.kodein.direct.instance<UserRepository>().saveUser(user)
        user
    }
}
