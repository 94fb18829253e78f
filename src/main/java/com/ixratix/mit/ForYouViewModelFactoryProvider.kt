package com.ixratix.mit

import app.auth.UserRepository
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ui.personal.ForYouViewModelFactory
import ui.personal.PersonalCategoriesRepository

// Singleton creator for ForYouViewModelFactory.
internal val ForYouViewModelFactoryProvider: (NoArgSimpleBindingKodein<Any?>) -> ForYouViewModelFactory
    = { kodein: NoArgSimpleBindingKodein<Any?> ->
  ForYouViewModelFactory(
    kodein.instance<PersonalCategoriesRepository>(),
    kodein.instance<UserRepository>(),
    kodein.instance<MainScreensRepository>()
  )
}
