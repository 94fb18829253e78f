/*
 * Declares a Kodein TypeReference subclass capturing the PersonalCategoriesRepository type.
 */
package bindings.types

import org.kodein.di.TypeReference
import ui.personal.PersonalCategoriesRepository

class TypeToken77 : TypeReference<PersonalCategoriesRepository>()
