package bindings.types

import accountsettings.SettingsViewModelFactory
import di.TypeReference

/**
 * Subclassing keeps SettingsViewModelFactory readable as the runtime type argument.
 */
class TypeToken06 : TypeReference<SettingsViewModelFactory>()
