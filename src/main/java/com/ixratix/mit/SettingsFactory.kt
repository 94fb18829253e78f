package com.ixratix.mit

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import app.auth.ForgotPasswordViewModelFactory

object SettingsFactory : (NoArgSimpleBindingKodein<Any?>) -> ForgotPasswordViewModelFactory {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any?>): ForgotPasswordViewModelFactory {
        // The single constructor argument is resolved by type inference from
        // ForgotPasswordViewModelFactory's constructor.
        return ForgotPasswordViewModelFactory(bindingKodein.instance())
    }
}
