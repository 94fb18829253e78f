/*
 * Declares a Kodein TypeReference subclass capturing the ui.personal MainScreensViewModelFactory
 * type.
 */
package bindings.types

import org.kodein.di.TypeReference
import ui.personal.MainScreensViewModelFactory

class TypeToken65 : TypeReference<MainScreensViewModelFactory>()
