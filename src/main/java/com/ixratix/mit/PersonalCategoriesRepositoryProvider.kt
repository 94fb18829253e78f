package com.ixratix.mit

import android.content.Context
import app.api.ApiService
import io.realm.Realm
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ui.personal.PersonalCategoriesRepository

// Singleton creator for PersonalCategoriesRepository.
internal val PersonalCategoriesRepositoryProvider: (NoArgSimpleBindingKodein<Any?>) -> PersonalCategoriesRepository =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  PersonalCategoriesRepository(
    kodein.instance<Context>(),
    kodein.instance<Realm>(),
    kodein.instance<ApiService>()
  )
}
