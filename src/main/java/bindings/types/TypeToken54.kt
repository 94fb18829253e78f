/*
 * Declares a Kodein TypeReference subclass capturing the ForYouViewModelFactory type.
 */
package bindings.types

import org.kodein.di.TypeReference
import ui.personal.ForYouViewModelFactory

class TypeToken54 : TypeReference<ForYouViewModelFactory>()
