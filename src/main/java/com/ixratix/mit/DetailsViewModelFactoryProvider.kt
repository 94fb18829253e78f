package com.ixratix.mit

import app.auth.UserRepository
import app.categories.DetailsViewModelFactory
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for DetailsViewModelFactory.
internal val DetailsViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> DetailsViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
    DetailsViewModelFactory(
      kodein.instance<MainScreensRepository>(),
      kodein.instance<UserRepository>()
    )
}
