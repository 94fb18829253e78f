package com.ixratix.mit

import app.auth.UserRepository
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ui.personal.MainScreensViewModelFactory
import ui.personal.PersonalCategoriesRepository

// Singleton creator for the personal MainScreensViewModelFactory.
internal val PersonalMainScreensViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> MainScreensViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
    MainScreensViewModelFactory(
      kodein.instance<PersonalCategoriesRepository>(),
      kodein.instance<MainScreensRepository>(),
      kodein.instance<UserRepository>()
    )
}
