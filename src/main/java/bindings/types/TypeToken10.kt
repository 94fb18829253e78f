/*
 * Declares a Kodein TypeReference subclass capturing the MailNewsViewModelFactory type.
 */
package bindings.types

import accountsettings.MailNewsViewModelFactory
import org.kodein.di.TypeReference

class TypeToken10 : TypeReference<MailNewsViewModelFactory>()
