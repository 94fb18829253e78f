package com.ixratix.mit

import app.auth.UserRepository
import app.categories.CategoriesViewModelFactory
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for CategoriesViewModelFactory.
internal val CategoriesViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> CategoriesViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  CategoriesViewModelFactory(
    kodein.instance<MainScreensRepository>(),
    kodein.instance<UserRepository>()
  )
}
