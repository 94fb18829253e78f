// Stand-in for Realm Java's RealmList (see Realm.kt in this folder): a plain list of models.
package io.realm

class RealmList<E> : ArrayList<E>()
