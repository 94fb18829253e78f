/*
 * Declares a Kodein TypeReference subclass capturing the DetailsViewModelFactory type.
 */
package bindings.types

import app.categories.DetailsViewModelFactory
import org.kodein.di.TypeReference

class TypeToken43 : TypeReference<DetailsViewModelFactory>()
