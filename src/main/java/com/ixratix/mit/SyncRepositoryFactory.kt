package com.ixratix.mit

import mainscreens.MainScreensRepository
import mainscreens.ProductsViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import app.auth.UserRepository

/**
 * Builds ProductsViewModelFactory from the same MainScreensRepository and UserRepository
 * singletons the other view-model factories share.
 */
object SyncRepositoryFactory : (NoArgBindingKodein<Any?>) -> ProductsViewModelFactory {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any?>): ProductsViewModelFactory {
        val first = bindingKodein.instance<MainScreensRepository>()
        val second = bindingKodein.instance<UserRepository>()
        return ProductsViewModelFactory(first, second)
    }
}
