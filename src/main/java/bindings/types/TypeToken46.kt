package bindings.types

import app.categories.MainArticlesViewModelFactory
import di.TypeReference

/**
 * Subclassing keeps MainArticlesViewModelFactory readable as the runtime type argument.
 */
class TypeToken46 : TypeReference<MainArticlesViewModelFactory>()
