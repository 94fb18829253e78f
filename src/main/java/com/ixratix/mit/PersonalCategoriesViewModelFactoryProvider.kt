package com.ixratix.mit

import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ui.personal.PersonalCategoriesRepository
import ui.personal.PersonalCategoriesViewModelFactory

// Singleton creator for PersonalCategoriesViewModelFactory.
internal val PersonalCategoriesViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) ->
    PersonalCategoriesViewModelFactory = { kodein: NoArgSimpleBindingKodein<Any?> ->
  PersonalCategoriesViewModelFactory(
    kodein.instance<PersonalCategoriesRepository>(),
    kodein.instance<UserRepository>()
  )
}
