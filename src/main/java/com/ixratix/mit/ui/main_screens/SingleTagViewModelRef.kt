package com.ixratix.mit.ui.main_screens

import accountsettings.SingleTagViewModelFactory
import kd.c0_2

/**
 * Captures the factory type for the lookup in SingleTagActivity.
 */
class SingleTagViewModelRef : c0_2<SingleTagViewModelFactory>()
