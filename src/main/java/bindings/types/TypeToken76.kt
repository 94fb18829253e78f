/*
 * Declares a Kodein TypeReference subclass capturing the MainScreenViewModelFactory type.
 */
package bindings.types

import accountsettings.MainScreenViewModelFactory
import org.kodein.di.TypeReference

class TypeToken76 : TypeReference<MainScreenViewModelFactory>()
