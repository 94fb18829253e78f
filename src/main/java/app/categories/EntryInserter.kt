/*
 * Inserts the given Video list into Realm, throwing when called outside a write transaction and
 * skipping the insert call when the list is empty.
 */
package app.categories

import app.model.Video
import io.realm.Realm

class EntryInserter(
        val entries: List<Video>
): (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        if (!realm.isInTransaction) {
            throw IllegalStateException("Changing Realm data can only be done from inside a transaction.")
        }
        if (entries == null) {
            throw IllegalArgumentException("Null objects cannot be inserted into Realm.")
        }
        if (!entries.isEmpty()) {
            realm.insert(entries)
        }
    }
}
