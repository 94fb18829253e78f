/*
 * Captures HomeViewModelFactory as a Kodein TypeReference, a reusable generic type token.
 */
package com.ixratix.mit.ui.main_screens

import accountsettings.HomeViewModelFactory
import org.kodein.di.TypeReference

class SingleCategoryViewModelRef : TypeReference<HomeViewModelFactory>()
