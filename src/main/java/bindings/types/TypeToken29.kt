/*
 * Declares a Kodein TypeReference subclass capturing the ForgotPasswordViewModelFactory type.
 */
package bindings.types

import app.auth.ForgotPasswordViewModelFactory
import org.kodein.di.TypeReference

class TypeToken29 : TypeReference<ForgotPasswordViewModelFactory>()
