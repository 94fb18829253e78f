package com.ixratix.mit

import app.auth.UserRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ui.personal.NotificationsViewModelFactory
import ui.personal.PersonalCategoriesRepository

// Singleton creator for NotificationsViewModelFactory.
internal val NotificationsViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> NotificationsViewModelFactory
    = { kodein: NoArgSimpleBindingKodein<Any?> ->
  NotificationsViewModelFactory(
    kodein.instance<PersonalCategoriesRepository>(),
    kodein.instance<UserRepository>()
  )
}
