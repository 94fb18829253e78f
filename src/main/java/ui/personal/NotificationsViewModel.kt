/*
 * Loads the user's notifications from the personal repository's API and reports each stage to the
 * inherited listener using numeric codes. Code 1 is the full reload and code 2 is the next page.
 * onRefresh requests "0", replaces the held list and sends the whole list. onPosition requests the
 * given position and passes only the new page onward. Every request runs in a Main-dispatcher
 * coroutine and follows the same pattern: onItemRemoved before the call, one result or error
 * callback, then onItemSelected afterwards whatever the outcome. Separately, taps on a
 * notification open an article or a video, and the sign-in button opens sign-in.
 */
package ui.personal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.auth.UserRepository
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import com.ixratix.mit.R
import com.ixratix.mit.models.NotificationModel
import com.ixratix.mit.ui.auth.SignInActivity
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsViewModel internal constructor(private val personalRepository: PersonalCategoriesRepository
                                                  , authenticationRepository: UserRepository
) :
    ListenerViewModel(authenticationRepository), ViewBinder {


    /**
     * Pages are appended here as they arrive, and the list is cleared only in onRefresh, so it
     * holds everything loaded since the last refresh.
     */
    private val notifications: ArrayList<NotificationModel> = ArrayList()


    override fun bindView(v: View, group: ViewGroup?, o: Any?) {

        // Only the item's root view reacts to a tap. o must be a NotificationModel, otherwise the
        // cast throws.
        if (v.id == R.id.ll_root) {
            val f = o as NotificationModel
            // A postType of exactly "1" opens the article screen. Any other value, including null,
            // opens VideoActivity with the article id under "VIDEO_ID".
            if (f.postType == "1") {
               v.context.startActivity( ArticleDetailsActivity.newIntent(v.context, null, f.articleId
                    ))
            } else {
                val intent = Intent(v.context, VideoActivity::class.java)
                intent.putExtra("VIDEO_ID", f.articleId)
                v.context.startActivity(intent)
            }
        }

    }

    override fun onPosition(position: Int, key: Any?) {

        // The coroutine scope is created per call, so the request is not tied to this view model's
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch {

            // Code 2 tells the listener that a page load has started, before the network call.
            listener.onItemRemoved(2)

            try {
                val x = personalRepository.api.getNotifications(
                    position.toString()
                )
                if (x.isSuccessful) {
                    notifications.addAll(x.body()!!)
                    // Only the newly received page is passed, not the accumulated list, so the
                    // receiver is expected to append it.
                    listener.onDataChanged(
                        x.body()!!,
                        2
                    )



                } else listener.onItemChanged(1)
            } catch (e: Exception) {
                e.printStackTrace()
                // An unsuccessful response and a thrown exception both report code 1 here, the
                // same code that onRefresh uses for failure.
                listener.onItemChanged(1)
            }


            // This is reached after success and after failure alike, because the catch block
            // swallows every exception.
            listener.onItemSelected(2)
        }

    }

    override fun onViewAttached(view: View) {

        if (view.id == R.id.btn_sign_in) {
            SignInActivity.start(view.context, false)
        }
    }

    fun onRefresh() {

        CoroutineScope(Dispatchers.Main).launch {

            listener.onItemRemoved(1)


            try {

                // A refresh always requests "0", the starting position.
                val x = personalRepository.api.getNotifications("0")
                if (x.isSuccessful) {

                    notifications.clear()
                    notifications.addAll(x.body()!!)

                    // A successful but empty response is reported as code 2 through onItemChanged
                    // rather than as data.
                    if (notifications.isEmpty())
                    {
                        listener.onItemChanged(2)

                    }
                    else
                    {
                        listener.onDataChanged(
                                notifications,
                                1
                        )

                    }

                }
                else{
                    // On an unsuccessful response the held list ends up empty, so onItemChanged(1)
                    // is what the listener receives.
                    notifications.clear()
                    val empty = ArrayList<NotificationModel>()
                    notifications.addAll(empty)
                    if (notifications.isEmpty()) {
                        listener.onItemChanged(1)
                    } else {
                        listener.onDataChanged(
                                notifications,
                                1
                        )
                    }
                }


            } catch (e: Exception) {
                e.printStackTrace()
                notifications.clear()
                val empty = ArrayList<NotificationModel>()
                notifications.addAll(empty)
                if(notifications.isEmpty()){
                    listener.onItemChanged(1)
                }
                else{
                    listener.onDataChanged(
                            notifications,
                            1
                    )}
            }


            // Code 1 closes the refresh cycle in every outcome.
            listener.onItemSelected(1)
        }

    }


}
