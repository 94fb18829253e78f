package bindings.types

import accountsettings.ProfileViewModelFactory
import di.TypeReference

/**
 * Subclassing keeps ProfileViewModelFactory readable as the runtime type argument.
 */
class TypeToken78 : TypeReference<ProfileViewModelFactory>()
