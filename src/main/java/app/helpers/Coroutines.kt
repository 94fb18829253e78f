/*
 * Runs a suspending block inside a new coroutineScope and returns once it finishes.
 */
package app.helpers

import kotlinx.coroutines.coroutineScope

object Coroutines {
    suspend fun main(block: suspend () -> Unit) = coroutineScope {
        block()
    }
}
