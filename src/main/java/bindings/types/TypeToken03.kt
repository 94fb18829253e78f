/*
 * Declares a Kodein TypeReference subclass capturing the ContactUsViewModelFactory type.
 */
package bindings.types

import accountsettings.ContactUsViewModelFactory
import org.kodein.di.TypeReference

class TypeToken03 : TypeReference<ContactUsViewModelFactory>()
