package com.ixratix.mit

import app.categories.CategoriesViewModelFactory2
import mainscreens.MainScreensRepository
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import app.auth.UserRepository

/**
 * Builds CategoriesViewModelFactory2 from the same MainScreensRepository and UserRepository
 * singletons the other view-model factories share.
 */
object RemoteRepositoryFactory : (NoArgBindingKodein<Any?>) -> CategoriesViewModelFactory2 {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any?>): CategoriesViewModelFactory2 {
        val first = bindingKodein.instance<MainScreensRepository>()
        val second = bindingKodein.instance<UserRepository>()
        return CategoriesViewModelFactory2(first, second)
    }
}
