// Stand-in for Realm Java (io.realm): the real library is native code for Android devices and
// cannot run on the JVM. It keeps objects in memory, per class, for each configured file; queries
// read the named field and fail on a field the class lacks, as Realm does.
package io.realm

import android.content.Context
import java.io.Closeable
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

class Realm private constructor(private val configuration: RealmConfiguration) : Closeable {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    /** The objects of one Realm file, by class; writes hold the lock, as Realm's write lock. */
    internal class Store {
        val lock = ReentrantLock()
        val tables = HashMap<Class<*>, MutableList<RealmObject>>()
    }

    private val store: Store = stores.getOrPut(configuration.path) { Store() }
    private var inTransaction = false

    val isInTransaction: Boolean get() = inTransaction

    fun beginTransaction() {
        check(!inTransaction) { "The Realm is already in a write transaction in ${configuration.path}" }
        store.lock.lock()
        inTransaction = true
    }

    fun commitTransaction() {
        check(inTransaction) { "Changing Realm data can only be done from inside a transaction." }
        inTransaction = false
        store.lock.unlock()
    }

    /**
     * This ends the write like a commit, so the changes made in it stay, whereas Realm's
     * cancelTransaction discards them.
     */
    fun cancelTransaction() = commitTransaction()

    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } finally {
            // A transaction body that throws still has its changes committed here, whereas Realm's
            // executeTransaction cancels them before rethrowing.
            commitTransaction()
        }
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    fun <E : RealmObject> insert(obj: E) {
        add(copy(obj, Int.MAX_VALUE), update = false)
    }

    fun insert(objects: Collection<RealmObject>) = objects.forEach { insert(it) }

    fun <E : RealmObject> insertOrUpdate(obj: E) {
        add(copy(obj, Int.MAX_VALUE), update = true)
    }

    fun insertOrUpdate(objects: Collection<RealmObject>?) {
        requireNotNull(objects) { "Null objects cannot be inserted into Realm." }
        objects.forEach { insertOrUpdate(it) }
    }

    /**
     * The returned object is the stored one itself, so setting its fields changes the store even
     * outside a transaction, where Realm throws on a managed object.
     */
    fun <E : RealmObject> copyToRealm(obj: E): E = add(copy(obj, Int.MAX_VALUE), update = false)

    fun <E : RealmObject> copyToRealmOrUpdate(obj: E): E {
        requireNotNull(primaryKey(obj.javaClass)) {
            "A RealmObject with no @PrimaryKey cannot be updated: ${obj.javaClass}"
        }
        return add(copy(obj, Int.MAX_VALUE), update = true)
    }

    fun <E : RealmObject> copyToRealmOrUpdate(objects: Iterable<E>): List<E> =
        objects.map { copyToRealmOrUpdate(it) }

    /** Detached copies: later changes to them do not reach the Realm. */
    fun <E : RealmObject> copyFromRealm(obj: E): E = copy(obj, Int.MAX_VALUE)

    fun <E : RealmObject> copyFromRealm(obj: E, maxDepth: Int): E = copy(obj, maxDepth)

    fun <E : RealmObject> copyFromRealm(objects: Iterable<E>): List<E> =
        objects.map { copy(it, Int.MAX_VALUE) }

    fun delete(clazz: Class<out RealmObject>) {
        checkWrite()
        store.tables.remove(clazz)
    }

    /**
     * This does nothing: the instance stays usable after close, whereas Realm throws
     * IllegalStateException on later use of a closed instance.
     */
    override fun close() {}

    internal fun <E : RealmObject> all(clazz: Class<E>): List<E> {
        store.lock.lock()
        try {
            @Suppress("UNCHECKED_CAST")
            return ArrayList(store.tables[clazz].orEmpty()) as List<E>
        } finally {
            store.lock.unlock()
        }
    }

    internal fun remove(objects: Collection<RealmObject>) {
        checkWrite()
        objects.forEach { obj -> store.tables[obj.javaClass]?.removeIf { it === obj } }
    }

    private fun checkWrite() =
        check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }

    private fun <E : RealmObject> add(obj: E, update: Boolean): E {
        checkWrite()
        val table = store.tables.getOrPut(obj.javaClass) { ArrayList() }
        val key = primaryKey(obj.javaClass)
        if (key != null) {
            val index = table.indexOfFirst { key.get(it) == key.get(obj) }
            if (index >= 0) {
                require(update) { "Primary key value already exists: ${key.get(obj)}" }
                table[index] = obj
                return obj
            }
        }
        table.add(obj)
        return obj
    }

    companion object {
        private var context: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null
        private val stores = ConcurrentHashMap<String, Store>()

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext ?: context
        }

        internal fun context(): Context =
            context ?: throw IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration")

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm = Realm(
            defaultConfiguration ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
        )

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = Realm(configuration)

        internal fun field(clazz: Class<*>, name: String): Field {
            var c: Class<*>? = clazz
            while (c != null && c != RealmObject::class.java) {
                c.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) }
                    ?.let { it.isAccessible = true; return it }
                c = c.superclass
            }
            throw IllegalArgumentException("Invalid field name: '$name' does not refer to a field in ${clazz.simpleName}.")
        }

        private fun fields(clazz: Class<*>): List<Field> {
            val result = ArrayList<Field>()
            var c: Class<*>? = clazz
            while (c != null && c != RealmObject::class.java) {
                c.declaredFields.filterTo(result) { !Modifier.isStatic(it.modifiers) }
                c = c.superclass
            }
            result.forEach { it.isAccessible = true }
            return result
        }

        private fun primaryKey(clazz: Class<*>): Field? =
            fields(clazz).firstOrNull { it.isAnnotationPresent(io.realm.annotations.PrimaryKey::class.java) }

        /** A copy of the object and, to maxDepth, of the objects and lists it refers to. */
        @Suppress("UNCHECKED_CAST")
        internal fun <E : RealmObject> copy(obj: E, maxDepth: Int): E {
            val copy = obj.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            for (field in fields(obj.javaClass)) {
                if (field.isAnnotationPresent(io.realm.annotations.Ignore::class.java)) continue
                field.set(copy, copyValue(field.get(obj), maxDepth))
            }
            return copy as E
        }

        private fun copyValue(value: Any?, maxDepth: Int): Any? = when {
            value is RealmObject -> if (maxDepth > 0) copy(value, maxDepth - 1) else null
            value is RealmList<*> -> RealmList<Any?>().apply { value.forEach { add(copyValue(it, maxDepth)) } }
            else -> value
        }
    }
}
