/*
 * Kodein creator for SavedArticlesViewModelFactory: it fetches the MainScreensRepository and
 * UserRepository bindings and passes them in that order. Both must be bound, or resolution fails
 * when this runs.
 */
package com.ixratix.mit

import app.categories.MainScreensRepository
import app.categories.SavedArticlesViewModelFactory
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import app.auth.UserRepository

object RepositoryFactory : (NoArgSimpleBindingKodein<Any?>) -> SavedArticlesViewModelFactory {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any?>): SavedArticlesViewModelFactory {
        val first = bindingKodein.instance<MainScreensRepository>()
        val second = bindingKodein.instance<UserRepository>()
        return SavedArticlesViewModelFactory(first, second)
    }
}
