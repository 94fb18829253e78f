// Stand-in for Play services' Task (com.google.android.gms.tasks), as the messaging stand-in
// returns it (see com/google/firebase/messaging/FirebaseMessaging.kt): a finished task.
package com.google.android.gms.tasks

class Task<T> private constructor(val result: T) {

    val isSuccessful: Boolean get() = true

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // Runs the listener at once on the caller's thread; Play services posts it to the main
        // thread instead.
        listener.onComplete(this)
        return this
    }

    companion object {
        internal fun <T> done(result: T) = Task(result)
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
