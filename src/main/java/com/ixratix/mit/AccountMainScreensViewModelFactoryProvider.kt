package com.ixratix.mit

import accountsettings.MainScreensViewModelFactory
import accountsettings.SettingsRepository
import app.auth.UserRepository
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ui.personal.PersonalCategoriesRepository

// Singleton creator for the account settings MainScreensViewModelFactory.
internal val AccountMainScreensViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> MainScreensViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  MainScreensViewModelFactory(
    kodein.instance<SettingsRepository>(),
    kodein.instance<UserRepository>(),
    kodein.instance<PersonalCategoriesRepository>(),
    kodein.instance<MainScreensRepository>()
  )
}
