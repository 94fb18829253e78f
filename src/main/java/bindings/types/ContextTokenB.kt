/*
 * Declares a Kodein TypeReference subclass capturing the Android Context type.
 */
package bindings.types

import android.content.Context
import org.kodein.di.TypeReference

class ContextTokenB : TypeReference<Context>()
