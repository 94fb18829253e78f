package com.ixratix.mit

import accountsettings.ContactUsViewModelFactory
import accountsettings.SettingsRepository
import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for ContactUsViewModelFactory.
internal val ContactUsViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> ContactUsViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  ContactUsViewModelFactory(
    kodein.instance<SettingsRepository>(),
    kodein.instance<UserRepository>()
  )
}
