/*
 * Declares a Kodein TypeReference subclass capturing the ProductsViewModelFactory type.
 */
package bindings.types

import app.categories.ProductsViewModelFactory
import org.kodein.di.TypeReference

class TypeToken32 : TypeReference<ProductsViewModelFactory>()
