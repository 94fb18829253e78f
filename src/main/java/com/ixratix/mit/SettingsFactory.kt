package com.ixratix.mit

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import app.auth.ForgotPasswordViewModelFactory as UserRepositoryFactory

object SettingsFactory : (NoArgSimpleBindingKodein<Any?>) -> UserRepositoryFactory {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any?>): UserRepositoryFactory {
        // The single constructor argument is resolved by type inference from
        // UserRepositoryFactory's constructor.
        return UserRepositoryFactory(bindingKodein.instance())
    }
}
