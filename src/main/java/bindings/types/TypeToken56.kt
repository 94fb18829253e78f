/*
 * Declares a Kodein TypeReference subclass capturing the NotificationsViewModelFactory type.
 */
package bindings.types

import org.kodein.di.TypeReference
import ui.personal.NotificationsViewModelFactory

class TypeToken56 : TypeReference<NotificationsViewModelFactory>()
