package com.ixratix.mit;

/**
 * The binding variable ids, as the data-binding compiler would generate them: the layouts bind
 * one variable, the view model.
 */
public class BR {
    /**
     * Id 0 stands for every variable at once.
     */
    public static final int _all = 0;

    /**
     * setVariable implementations compare against this id.
     */
    public static final int viewModel = 1;
}
