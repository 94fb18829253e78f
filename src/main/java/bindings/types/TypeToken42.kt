/*
 * Declares a Kodein TypeReference subclass capturing the UserRepository type.
 */
package bindings.types

import app.auth.UserRepository
import org.kodein.di.TypeReference

class TypeToken42 : TypeReference<UserRepository>()
