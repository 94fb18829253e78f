// Stand-in for Realm Java's RealmObject (see Realm.kt in this folder): the base of stored models.
package io.realm

abstract class RealmObject
