/*
 * Base ViewModel that forwards item and data events to its listener and answers login checks from
 * the repository's stored user.
 */
package app.presenter

import android.view.View
import androidx.lifecycle.ViewModel
import app.auth.UserRepository

abstract class ListenerViewModel(val repository: UserRepository) : ViewModel()
{
	/**
	 * Must be assigned before any notify call, or the access throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var listener: Listener

	fun isLoggedIn(): Boolean
	{
		val user = repository.getUser()
		// Only loginState 2 counts as logged in; a null user or any other state gives false.
		if (user?.loginState == 2) return true
		return false
	}

	fun notifyItemSelected(key: Any? = null)
	{
		listener.onItemSelected(key)
	}

	fun notifyItemRemoved(key: Any? = null)
	{
		listener.onItemRemoved(key)
	}

	fun notifyItemChanged(key: Any?)
	{
		listener.onItemChanged(key)
	}

	fun notifyDataChanged(value: Any? = null, key: Any? = null)
	{
		listener.onDataChanged(value, key)
	}

	open fun onViewAttached(view: View) {}
	open fun onPosition(value: Int, key: Any? = null) {}
}
