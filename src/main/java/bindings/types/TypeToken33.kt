package bindings.types

import app.auth.ChangePasswordViewModelFactory
import di.TypeReference

/**
 * Subclassing keeps ChangePasswordViewModelFactory readable as the runtime type argument.
 */
class TypeToken33 : TypeReference<ChangePasswordViewModelFactory>()
