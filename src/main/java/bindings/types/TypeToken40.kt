/*
 * Declares a Kodein TypeReference subclass capturing the categories ViewModelFactory type.
 */
package bindings.types

import app.categories.ViewModelFactory
import org.kodein.di.TypeReference

class TypeToken40 : TypeReference<ViewModelFactory>()
