/*
 * Kodein creator for MainScreensRepository, built from the container's Context, Realm and
 * ApiService in that order. Bound as a singleton, it is the one instance shared by the three
 * view-model factory creators that request it.
 */
package com.ixratix.mit

import android.content.Context
import io.realm.Realm
import app.categories.MainScreensRepository
import app.api.ApiService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object StorageFactory : (NoArgSimpleBindingKodein<Any?>) -> MainScreensRepository {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any?>): MainScreensRepository {
        val first = bindingKodein.instance<Context>()
        val second = bindingKodein.instance<Realm>()
        val third = bindingKodein.instance<ApiService>()
        return MainScreensRepository(first, second, third)
    }
}
