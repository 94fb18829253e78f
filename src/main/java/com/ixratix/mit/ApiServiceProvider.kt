package com.ixratix.mit

import app.api.ApiService
import app.network.NetworkConnectivityInterceptor
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Singleton creator for ApiService, built through its companion factory.
internal val ApiServiceProvider: (NoArgSimpleBindingKodein<Any?>) -> ApiService =
  { kodein: NoArgSimpleBindingKodein<Any?> ->
  ApiService.createService(
    kodein.instance<NetworkConnectivityInterceptor>()
  )
}
