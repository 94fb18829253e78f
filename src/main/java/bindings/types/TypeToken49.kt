/*
 * Declares a Kodein TypeReference subclass capturing the CategoriesViewModelFactory type.
 */
package bindings.types

import app.categories.CategoriesViewModelFactory
import org.kodein.di.TypeReference

class TypeToken49 : TypeReference<CategoriesViewModelFactory>()
