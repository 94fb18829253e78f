package com.ixratix.mit

import app.auth.UserRepository
import app.categories.MainArticlesViewModelFactory
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for MainArticlesViewModelFactory.
internal val MainArticlesViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> MainArticlesViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  MainArticlesViewModelFactory(
    kodein.instance<MainScreensRepository>(),
    kodein.instance<UserRepository>()
  )
}
