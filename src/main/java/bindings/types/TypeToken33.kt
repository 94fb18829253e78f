/*
 * Declares a Kodein TypeReference subclass capturing the ChangePasswordViewModelFactory type.
 */
package bindings.types

import app.auth.ChangePasswordViewModelFactory
import org.kodein.di.TypeReference

class TypeToken33 : TypeReference<ChangePasswordViewModelFactory>()
