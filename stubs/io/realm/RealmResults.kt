// Stand-in for Realm Java's RealmResults (see Realm.kt in this folder): the objects a query found.
package io.realm

class RealmResults<E : RealmObject> internal constructor(
    private val realm: Realm,
    private val found: List<E>
) : AbstractList<E>() {

    override val size: Int get() = found.size

    override fun get(index: Int): E = found[index]

    fun deleteAllFromRealm(): Boolean {
        realm.remove(found)
        return found.isNotEmpty()
    }
}
