/*
 * Kodein creator that builds a ChangePasswordViewModelFactory, resolving its single constructor
 * argument from the container by its inferred type.
 */
package com.ixratix.mit

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import app.auth.ChangePasswordViewModelFactory

object PreferencesFactory : (NoArgSimpleBindingKodein<Any?>) -> ChangePasswordViewModelFactory {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any?>): ChangePasswordViewModelFactory {
        return ChangePasswordViewModelFactory(bindingKodein.instance())
    }
}
