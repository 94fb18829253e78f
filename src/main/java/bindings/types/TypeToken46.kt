/*
 * Declares a Kodein TypeReference subclass capturing the MainArticlesViewModelFactory type.
 */
package bindings.types

import app.categories.MainArticlesViewModelFactory
import org.kodein.di.TypeReference

class TypeToken46 : TypeReference<MainArticlesViewModelFactory>()
