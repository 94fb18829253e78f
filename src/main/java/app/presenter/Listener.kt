/*
 * Callback interface whose methods all default to doing nothing, so an implementer overrides only
 * the events it needs.
 */
package app.presenter

interface Listener
{
	fun onItemSelected(key: Any?) {}
	fun onItemRemoved(key: Any? = null) {}
	fun onItemChanged(key: Any?) {}
	fun onDataChanged(value: Any?, key: Any?) {}
	fun onResult(value: Any?, key: Any?) {}

	object ListenerHelper
	{
		fun checkActionCode(listener: Listener, actionCode: Any?)
		{
		}
	}
}
