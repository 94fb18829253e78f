/*
 * Declares a Kodein TypeReference subclass capturing the NetworkConnectivityInterceptor type.
 */
package bindings.types

import app.network.NetworkConnectivityInterceptor
import org.kodein.di.TypeReference

class TypeToken59 : TypeReference<NetworkConnectivityInterceptor>()
