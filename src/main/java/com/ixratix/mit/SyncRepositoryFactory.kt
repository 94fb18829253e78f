/*
 * Kodein creator for ProductsViewModelFactory: it fetches the MainScreensRepository and
 * UserRepository bindings and passes them in that order. Both must be bound, or resolution fails
 * when this runs.
 */
package com.ixratix.mit

import app.categories.MainScreensRepository
import app.categories.ProductsViewModelFactory
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import app.auth.UserRepository

object SyncRepositoryFactory : (NoArgSimpleBindingKodein<Any?>) -> ProductsViewModelFactory {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any?>): ProductsViewModelFactory {
        val first = bindingKodein.instance<MainScreensRepository>()
        val second = bindingKodein.instance<UserRepository>()
        return ProductsViewModelFactory(first, second)
    }
}
