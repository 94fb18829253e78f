package com.ixratix.mit

import android.content.Context
import app.api.ApiService
import app.auth.UserRepository
import io.realm.Realm
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for UserRepository.
internal val UserRepositoryProvider: (NoArgSimpleBindingKodein<Any?>) -> UserRepository =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
    UserRepository(
      kodein.instance<Context>(),
      kodein.instance<Realm>(),
      kodein.instance<ApiService>()
    )
}
