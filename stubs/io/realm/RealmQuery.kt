// Stand-in for Realm Java's RealmQuery (see Realm.kt in this folder): filters and sorts the
// stored objects of one class by the named fields.
package io.realm

class RealmQuery<E : RealmObject> internal constructor(private val realm: Realm, private val clazz: Class<E>) {

    private val filters = ArrayList<(E) -> Boolean>()
    private var order: Comparator<E>? = null

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = equal(fieldName, value)

    fun equalTo(fieldName: String, value: Boolean?): RealmQuery<E> = equal(fieldName, value)

    @JvmOverloads
    fun sort(fieldName: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<E> {
        val field = Realm.field(clazz, fieldName)
        val ascending = compareBy<E> { field.get(it) as Comparable<*>? }
        order = if (sortOrder == Sort.ASCENDING) ascending else ascending.reversed()
        return this
    }

    /**
     * The results are a snapshot taken at this call and are not kept up to date, unlike Realm's
     * live RealmResults.
     */
    fun findAll(): RealmResults<E> {
        val found = realm.all(clazz).filter { obj -> filters.all { it(obj) } }
        return RealmResults(realm, order?.let { found.sortedWith(it) } ?: found)
    }

    fun findFirst(): E? = findAll().firstOrNull()

    private fun equal(fieldName: String, value: Any?): RealmQuery<E> {
        val field = Realm.field(clazz, fieldName)
        filters += { field.get(it) == value }
        return this
    }
}
