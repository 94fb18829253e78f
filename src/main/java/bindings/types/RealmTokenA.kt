/*
 * Declares a Kodein TypeReference subclass capturing the Realm database type.
 */
package bindings.types

import io.realm.Realm
import org.kodein.di.TypeReference

class RealmTokenA : TypeReference<Realm>()
