/*
 * Holds the user's categories and loads them from the server, then saves a new choice of them,
 * reporting each step to the view through numbered notify calls. onRefresh fills the list and
 * records which categories are selected. save compares the current selection with that record
 * before it calls the server.
 */
package ui.personal

import android.view.View
import app.auth.UserRepository
import app.model.Category
import app.presenter.ListenerViewModel
import app.util.launchCoroutine
import com.ixratix.mit.R
import com.ixratix.mit.ui.auth.SignInActivity

/**
 * The user's interests: the categories, with the chosen ones selected, and saving the choice.
 * Codes: 1 loading the list (removed/selected around it, changed on failure, data when loaded),
 * 3 saving (removed/selected around it, data when saved), -103 save failed, -104 nothing changed,
 * -105 nothing chosen, 4 not signed in.
 */
class PersonalCategoriesViewModel(
    private val personalRepository: PersonalCategoriesRepository,
    authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository) {

    private val categories = ArrayList<Category>()
    /**
     * Holds the ids that were selected as last loaded or saved. It stays empty until the first
     * successful load, so any choice made before that counts as changed.
     */
    private var savedIds = emptySet<String>()

    fun onRefresh() {
        // Without a signed-in user nothing loads and no code is sent.
        val userId = repository.getUser()?.loggedInId ?: return
        launchCoroutine {
            notifyItemRemoved(1)
            try {
                val response = personalRepository.api.getUserCategories(userId)
                if (response.isSuccessful) {
                    categories.clear()
                    // A null body throws here, and the catch below handles it like any other
                    // failure.
                    categories.addAll(response.body()!!)
                    savedIds = chosenIds()
                    notifyDataChanged(categories, 1)
                } else {
                    notifyItemChanged(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                notifyItemChanged(1)
            }
            // Sent after both success and failure, to close the step that notifyItemRemoved(1)
            // opened.
            notifyItemSelected(1)
        }
    }

    private fun chosenIds() = categories.filter { it.selected }.map { it.id }.toSet()

    override fun onViewAttached(view: View) {
        when (view.id) {
            R.id.btn_sign_in -> SignInActivity.start(view.context, false)
            R.id.btn_save -> save()
        }
    }

    private fun save() {
        val userId = repository.getUser()?.loggedInId
        val chosen = chosenIds()
        // The checks run in order: signed in, then non-empty, then changed. So an empty choice
        // from a signed-out user reports 4. Sets compare without regard to order: saved {3, 7} and
        // chosen {7, 3} give -104.
        when {
            userId == null -> notifyItemChanged(4)
            chosen.isEmpty() -> notifyItemChanged(-105)
            chosen == savedIds -> notifyItemChanged(-104)
            else -> launchCoroutine {
                notifyItemRemoved(3)
                try {
                    // toSet keeps the categories' order, so ids 3 and 7 are sent as "3,7".
                    val response = personalRepository.api.addToList(userId, chosen.joinToString(","))
                    if (response.isSuccessful) {
                        savedIds = chosen
                        notifyDataChanged(categories.filter { it.selected }, 3)
                    } else {
                        notifyItemChanged(-103)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    notifyItemChanged(-103)
                }
                notifyItemSelected(3)
            }
        }
    }
}
