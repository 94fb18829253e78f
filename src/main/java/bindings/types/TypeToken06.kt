/*
 * Declares a Kodein TypeReference subclass capturing the SettingsViewModelFactory type.
 */
package bindings.types

import accountsettings.SettingsViewModelFactory
import org.kodein.di.TypeReference

class TypeToken06 : TypeReference<SettingsViewModelFactory>()
