package com.ixratix.mit

import io.realm.Realm
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Singleton creator for the default Realm instance.
internal val RealmInstanceProvider: (NoArgSimpleBindingKodein<Any?>) -> Realm =
  { _: NoArgSimpleBindingKodein<Any?> ->
  Realm.getDefaultInstance()
}
