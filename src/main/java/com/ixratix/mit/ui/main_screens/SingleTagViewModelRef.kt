/*
 * Captures MainScreenViewModelFactory as a Kodein TypeReference, a reusable generic type token.
 */
package com.ixratix.mit.ui.main_screens

import accountsettings.MainScreenViewModelFactory
import org.kodein.di.TypeReference

class SingleTagViewModelRef : TypeReference<MainScreenViewModelFactory>()
