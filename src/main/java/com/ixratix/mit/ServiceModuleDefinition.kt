package com.ixratix.mit

import app.auth.SignUpViewModelFactory
import app.auth.UserRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Kodein provider: builds the sign-up factory from whatever UserRepository the container binds, so
 * the repository is resolved on each call.
 */
object ServiceModuleDefinition : (NoArgBindingDI<Any>) -> SignUpViewModelFactory {

   override fun invoke(binding: NoArgBindingDI<Any>): SignUpViewModelFactory {
       return SignUpViewModelFactory(binding.instance<UserRepository>())
   }

}
