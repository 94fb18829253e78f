/*
 * Declares a Kodein TypeReference subclass capturing the ApiService type.
 */
package bindings.types

import app.api.ApiService
import org.kodein.di.TypeReference

class TypeToken17 : TypeReference<ApiService>()
