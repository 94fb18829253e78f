package com.ixratix.mit

import android.content.Context
import app.network.NetworkConnectivityInterceptor
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for NetworkConnectivityInterceptor.
internal val ContextStoreProvider: (NoArgSimpleBindingKodein<Any?>) -> NetworkConnectivityInterceptor =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  NetworkConnectivityInterceptor(
    kodein.instance<Context>()
  )
}
