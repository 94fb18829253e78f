/*
 * Declares a Kodein TypeReference subclass capturing the SavedArticlesViewModelFactory type.
 */
package bindings.types

import app.categories.SavedArticlesViewModelFactory
import org.kodein.di.TypeReference

class TypeToken28 : TypeReference<SavedArticlesViewModelFactory>()
