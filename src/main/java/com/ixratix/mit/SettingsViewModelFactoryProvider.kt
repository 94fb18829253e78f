package com.ixratix.mit

import accountsettings.SettingsRepository
import accountsettings.SettingsViewModelFactory
import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for SettingsViewModelFactory.
internal val SettingsViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> SettingsViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  SettingsViewModelFactory(
    kodein.instance<SettingsRepository>(),
    kodein.instance<UserRepository>()
  )
}
