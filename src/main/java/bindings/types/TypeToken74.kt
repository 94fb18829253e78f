/*
 * Declares a Kodein TypeReference subclass capturing the HomeViewModelFactory type.
 */
package bindings.types

import accountsettings.HomeViewModelFactory
import org.kodein.di.TypeReference

class TypeToken74 : TypeReference<HomeViewModelFactory>()
