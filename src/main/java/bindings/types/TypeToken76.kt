package bindings.types

import accountsettings.MainScreenViewModelFactory
import di.TypeReference

/**
 * Subclassing keeps MainScreenViewModelFactory readable as the runtime type argument.
 */
class TypeToken76 : TypeReference<MainScreenViewModelFactory>()
