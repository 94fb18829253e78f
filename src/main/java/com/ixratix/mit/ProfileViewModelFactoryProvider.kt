package com.ixratix.mit

import accountsettings.ProfileViewModelFactory
import accountsettings.SettingsRepository
import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for ProfileViewModelFactory.
internal val ProfileViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> ProfileViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
    ProfileViewModelFactory(
      kodein.instance<SettingsRepository>(),
      kodein.instance<UserRepository>()
    )
}
