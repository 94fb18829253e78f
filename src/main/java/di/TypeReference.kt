package di

/** The type captures in bindings/types are Kodein's. */
typealias TypeReference<T> = org.kodein.di.TypeReference<T>
