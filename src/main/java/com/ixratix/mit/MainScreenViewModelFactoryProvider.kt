package com.ixratix.mit

import accountsettings.MainScreenViewModelFactory
import accountsettings.SettingsRepository
import app.auth.UserRepository
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for MainScreenViewModelFactory.
internal val MainScreenViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> MainScreenViewModelFactory
    = { kodein: NoArgSimpleBindingKodein<Any?> ->
  MainScreenViewModelFactory(
    kodein.instance<SettingsRepository>(),
    kodein.instance<MainScreensRepository>(),
    kodein.instance<UserRepository>()
  )
}
