package com.ixratix.mit.ui.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners2.ClickHandler
import app.ui.listeners2.RunnableTask
import com.google.android.material.snackbar.Snackbar
import com.ixratix.mit.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

/**
 * Base of every activity: the app's Kodein graph and the no-internet snackbar, which goes away
 * when tapped or when a network comes back.
 */
open class BaseActivity : AppCompatActivity(), KodeinAware {

    override val kodein: Kodein by closestKodein()

    lateinit var noInternetSnackBar: Snackbar

    /**
     * The callback runs on a ConnectivityManager thread, not on the main thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The check lets a network come back before any snackbar exists without reading the
            // lateinit property, which would throw.
            if (::noInternetSnackBar.isInitialized) RunnableTask(this@BaseActivity, 0).run()
        }
    }

    /** Tells the user that the app could not reach the network. */
    fun checkConnection() {
        // Each call builds a new snackbar and replaces the reference. LENGTH_INDEFINITE keeps it
        // up until it is dismissed.
        noInternetSnackBar = Snackbar.make(findViewById(android.R.id.content), R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.dialog_error_ok, ClickHandler(this))
        noInternetSnackBar.show()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop. Registering the same callback twice, or
        // unregistering one that is not registered, throws.
        connectivity().registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        connectivity().unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    private fun connectivity() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
