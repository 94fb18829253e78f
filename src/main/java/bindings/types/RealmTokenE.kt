package bindings.types

import di.TypeReference
import io.realm.Realm

/**
 * The subclass keeps the Realm type argument readable at runtime.
 */
class RealmTokenE : TypeReference<Realm>()
