// Stand-in for Realm Java's @Index (see io/realm/Realm.kt in stubs/).
package io.realm.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Index
