package com.ixratix.mit

import accountsettings.HomeViewModelFactory
import accountsettings.SettingsRepository
import app.auth.UserRepository
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for HomeViewModelFactory.
internal val HomeViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> HomeViewModelFactory
    = { kodein: NoArgSimpleBindingKodein<Any?> ->
  HomeViewModelFactory(
    kodein.instance<SettingsRepository>(),
    kodein.instance<MainScreensRepository>(),
    kodein.instance<UserRepository>()
  )
}
