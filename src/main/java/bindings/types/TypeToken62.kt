/*
 * Declares a Kodein TypeReference subclass capturing the PersonalCategoriesViewModelFactory type.
 */
package bindings.types

import org.kodein.di.TypeReference
import ui.personal.PersonalCategoriesViewModelFactory

class TypeToken62 : TypeReference<PersonalCategoriesViewModelFactory>()
