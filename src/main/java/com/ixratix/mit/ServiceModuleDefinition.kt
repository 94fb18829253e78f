/*
 * Builds a SignUpViewModelFactory from the UserRepository resolved in the given Kodein binding
 * context; the object itself is the function passed as a no-argument binding.
 */
package com.ixratix.mit

import app.auth.SignUpViewModelFactory
import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object ServiceModuleDefinition : (NoArgSimpleBindingKodein<Any?>) -> SignUpViewModelFactory {

   override fun invoke(binding: NoArgSimpleBindingKodein<Any?>): SignUpViewModelFactory {
       return SignUpViewModelFactory(binding.instance<UserRepository>())
   }

}
