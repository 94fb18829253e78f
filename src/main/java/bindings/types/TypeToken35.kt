package bindings.types

import accountsettings.SettingsRepository
import di.TypeReference

/**
 * Subclassing keeps SettingsRepository readable as the runtime type argument.
 */
class TypeToken35 : TypeReference<SettingsRepository>()
