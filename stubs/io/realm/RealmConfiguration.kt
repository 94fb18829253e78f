// Stand-in for Realm Java's RealmConfiguration (see Realm.kt in this folder).
package io.realm

import java.io.File

class RealmConfiguration private constructor(internal val path: String, val schemaVersion: Long) {

    class Builder {
        private val directory: File = Realm.context().filesDir
        private var name = "default.realm"
        private var schemaVersion = 0L

        fun name(name: String) = apply { this.name = name }

        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }

        /** The store lives in memory for one run, so there is never a file to migrate. */
        fun deleteRealmIfMigrationNeeded() = this

        fun build() = RealmConfiguration(File(directory, name).absolutePath, schemaVersion)
    }
}
