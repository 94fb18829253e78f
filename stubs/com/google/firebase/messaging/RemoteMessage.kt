// Stand-in for FCM's RemoteMessage (see FirebaseMessaging.kt): a data message and its priority.
package com.google.firebase.messaging

class RemoteMessage private constructor(val data: Map<String, String>, val priority: Int) {

    /**
     * The recipient given here is kept nowhere, so the built message has no destination, unlike
     * FCM's RemoteMessage, whose getTo returns it.
     */
    class Builder(private val to: String) {
        private val data = LinkedHashMap<String, String>()
        private var priority = PRIORITY_NORMAL

        fun addData(key: String, value: String) = apply { data[key] = value }

        fun setPriority(priority: Int) = apply { this.priority = priority }

        fun build() = RemoteMessage(LinkedHashMap(data), priority)
    }

    companion object {
        const val PRIORITY_UNKNOWN = 0
        const val PRIORITY_HIGH = 1
        const val PRIORITY_NORMAL = 2
    }
}
