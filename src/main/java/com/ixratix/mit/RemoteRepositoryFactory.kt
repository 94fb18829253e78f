/*
 * Kodein creator for CategoriesViewModelFactory2: it fetches the MainScreensRepository and
 * UserRepository bindings and passes them in that order. Both must be bound, or resolution fails
 * when this runs.
 */
package com.ixratix.mit

import app.categories.CategoriesViewModelFactory2
import app.categories.MainScreensRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import app.auth.UserRepository

object RemoteRepositoryFactory : (NoArgSimpleBindingKodein<Any?>) -> CategoriesViewModelFactory2 {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any?>): CategoriesViewModelFactory2 {
        val first = bindingKodein.instance<MainScreensRepository>()
        val second = bindingKodein.instance<UserRepository>()
        return CategoriesViewModelFactory2(first, second)
    }
}
