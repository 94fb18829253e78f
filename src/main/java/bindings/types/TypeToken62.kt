package bindings.types

import di.TypeReference
import ui.personal.PersonalCategoriesViewModelFactory

/**
 * Subclassing keeps PersonalCategoriesViewModelFactory readable as the runtime type argument.
 */
class TypeToken62 : TypeReference<PersonalCategoriesViewModelFactory>()
