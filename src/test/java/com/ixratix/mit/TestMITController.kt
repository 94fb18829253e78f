package com.ixratix.mit

import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

/**
 * Robolectric's stand-in for MITController (it picks a Test-prefixed application class): it also
 * starts the content providers from the libraries' manifests, as a device does before the app,
 * and lets go of the preferences an earlier test's application opened, as a new process would.
 */
class TestMITController : MITController() {
    override fun onCreate() {
        // Before super.onCreate(), so the provider exists before the app's own start-up, as on a
        // device.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        app.helpers.MitPreferences.prefs = null
        super.onCreate()
    }
}
