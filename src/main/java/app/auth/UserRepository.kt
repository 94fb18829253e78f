/*
 * Reads and replaces the single stored UserModel through executeTransaction. Saving also
 * subscribes to a messaging topic and turns on the IS_NOTIFIABLE preference.
 */
package app.auth

import android.content.Context
import app.api.ApiService
import app.data.ApiHolder
import app.helpers.MitPreferences
import app.model.UserModel
import com.google.firebase.messaging.FirebaseMessaging
import io.realm.Realm

class UserRepository(context: Context, realm: Realm, apiRepository: ApiService) : ApiHolder(context, realm, apiRepository) {

    fun getUser(): UserModel? {
            // This is set inside the transaction lambda and stays null when no user is stored.
            var model: UserModel? = null
            executeTransaction { r ->
                val storedUser = r.where(UserModel::class.java).findFirst()
                if (storedUser != null) {
                    // Detached copy that stays usable after the Realm is closed
                    model = r.copyFromRealm(storedUser, Int.MAX_VALUE)
                }
            }
            return model
        }

    fun saveUser(user: UserModel) {
        executeTransaction { r ->
            r.where(UserModel::class.java).findAll().deleteAllFromRealm()
            FirebaseMessaging.getInstance().subscribeToTopic("/topics/mit").addOnCompleteListener { }
            MitPreferences.initPrefs(context)
            MitPreferences.prefs!!.edit().putBoolean("IS_NOTIFIABLE", true).apply()
            r.insert(user)
        }
    }
}
