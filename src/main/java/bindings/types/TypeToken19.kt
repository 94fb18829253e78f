/*
 * Declares a Kodein TypeReference subclass capturing the MainScreensRepository type.
 */
package bindings.types

import app.categories.MainScreensRepository
import org.kodein.di.TypeReference

class TypeToken19 : TypeReference<MainScreensRepository>()
