package com.ixratix.mit

import app.auth.SignInViewModelFactory
import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for SignInViewModelFactory.
internal val SignInViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> SignInViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
    SignInViewModelFactory(
      kodein.instance<UserRepository>()
    )
}
