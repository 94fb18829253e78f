package app.data

import android.content.Context
import app.api.ApiService
import io.realm.Realm

/**
 * Base of the repositories: the app context, the app's Realm and the server's API.
 */
open class ApiHolder(val context: Context, val realm: Realm, apiRepository: ApiService) {

    val api: ApiService = apiRepository

    /** Runs the block in one write transaction on the app's Realm. */
    fun executeTransaction(block: (Realm) -> Unit) = realm.executeTransaction { block(it) }
}
