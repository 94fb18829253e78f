package com.ixratix.mit

import mainscreens.MainScreensRepository
import app.categories.SavedArticlesViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import app.auth.UserRepository

/**
 * Builds SavedArticlesViewModelFactory from the shared MainScreensRepository and UserRepository
 * singletons.
 */
object RepositoryFactory : (NoArgBindingKodein<Any?>) -> SavedArticlesViewModelFactory {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any?>): SavedArticlesViewModelFactory {
        // Explicit type arguments fix which bindings are looked up; both must be bound or
        // resolution fails at runtime.
        val first = bindingKodein.instance<MainScreensRepository>()
        val second = bindingKodein.instance<UserRepository>()
        return SavedArticlesViewModelFactory(first, second)
    }
}
