/*
 * Declares a Kodein TypeReference subclass capturing the SettingsRepository type.
 */
package bindings.types

import accountsettings.SettingsRepository
import org.kodein.di.TypeReference

class TypeToken45 : TypeReference<SettingsRepository>()
