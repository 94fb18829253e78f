/*
 * Declares a Kodein TypeReference subclass capturing the accountsettings
 * MainScreensViewModelFactory type.
 */
package bindings.types

import accountsettings.MainScreensViewModelFactory
import org.kodein.di.TypeReference

class TypeToken71 : TypeReference<MainScreensViewModelFactory>()
