package com.ixratix.mit.ui.main_screens

import accountsettings.SingleCategoryViewModelFactory
import kd.c0_2

/**
 * Captures the factory type for the lookup in SingleCategoryActivity.
 */
class SingleCategoryViewModelRef : c0_2<SingleCategoryViewModelFactory>()
