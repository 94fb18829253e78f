/*
 * Declares a Kodein TypeReference subclass capturing the SignUpViewModelFactory type.
 */
package bindings.types

import app.auth.SignUpViewModelFactory
import org.kodein.di.TypeReference

class TypeToken25 : TypeReference<SignUpViewModelFactory>()
