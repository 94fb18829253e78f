package com.ixratix.mit

import accountsettings.SettingsRepository
import android.content.Context
import app.api.ApiService
import io.realm.Realm
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for SettingsRepository.
internal val SettingsRepositoryProvider: (NoArgSimpleBindingKodein<Any?>) -> SettingsRepository =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
    SettingsRepository(
      kodein.instance<Context>(),
      kodein.instance<Realm>(),
      kodein.instance<ApiService>()
    )
}
