package com.ixratix.mit

import app.auth.UserRepository
import app.categories.MainScreensRepository
import app.categories.ViewModelFactory
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for ViewModelFactory.
internal val ViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> ViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
    ViewModelFactory(
      kodein.instance<MainScreensRepository>(),
      kodein.instance<UserRepository>()
    )
}
