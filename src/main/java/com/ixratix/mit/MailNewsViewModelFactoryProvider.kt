package com.ixratix.mit

import accountsettings.MailNewsViewModelFactory
import accountsettings.SettingsRepository
import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for MailNewsViewModelFactory.
internal val MailNewsViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> MailNewsViewModelFactory =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  MailNewsViewModelFactory(
    kodein.instance<SettingsRepository>(),
    kodein.instance<UserRepository>()
  )
}
