/*
 * Declares a Kodein TypeReference subclass capturing the SignInViewModelFactory type.
 */
package bindings.types

import app.auth.SignInViewModelFactory
import org.kodein.di.TypeReference

class TypeToken21 : TypeReference<SignInViewModelFactory>()
