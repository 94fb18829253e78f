package com.ixratix.mit

import android.content.Context
import app.network.NetworkConnectivityInterceptor
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for NetworkConnectivityInterceptor.
internal val NetworkConnectivityInterceptorProvider: (NoArgSimpleBindingKodein<Any?>) -> NetworkConnectivityInterceptor =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  NetworkConnectivityInterceptor(
    kodein.instance<Context>()
  )
}
