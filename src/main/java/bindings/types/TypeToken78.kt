/*
 * Declares a Kodein TypeReference subclass capturing the ProfileViewModelFactory type.
 */
package bindings.types

import accountsettings.ProfileViewModelFactory
import org.kodein.di.TypeReference

class TypeToken78 : TypeReference<ProfileViewModelFactory>()
