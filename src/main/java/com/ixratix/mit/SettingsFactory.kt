package com.ixratix.mit

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import user.UserRepositoryFactory

object SettingsFactory : (NoArgBindingKodein<Any?>) -> UserRepositoryFactory {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any?>): UserRepositoryFactory {
        // The single constructor argument is resolved by type inference from
        // UserRepositoryFactory's constructor.
        return UserRepositoryFactory(bindingKodein.instance())
    }
}
