// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging). The served client needs a
// Firebase project (FirebaseApp is not initialised without one), and the push service that sends
// to devices is not rebuilt. This keeps the topics the app subscribes to on this device.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task

class FirebaseMessaging private constructor() {

    val topics: Set<String> get() = synchronized(subscribed) { subscribed.toSet() }

    fun subscribeToTopic(topic: String): Task<Void?> {
        synchronized(subscribed) { subscribed += topic }
        // Finished at once; the real task waits for the server.
        return Task.done(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void?> {
        synchronized(subscribed) { subscribed -= topic }
        return Task.done(null)
    }

    companion object {
        private val instance = FirebaseMessaging()
        private val subscribed = LinkedHashSet<String>()

        @JvmStatic
        fun getInstance() = instance
    }
}
