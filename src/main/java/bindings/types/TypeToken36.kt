/*
 * Declares a Kodein TypeReference subclass capturing the CategoriesViewModelFactory2 type.
 */
package bindings.types

import app.categories.CategoriesViewModelFactory2
import org.kodein.di.TypeReference

class TypeToken36 : TypeReference<CategoriesViewModelFactory2>()
