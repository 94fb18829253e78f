/*
 * Base for the search screen binding. It takes the app bar, error and progress views, the two
 * lists, the search field and the toolbar but keeps none of them, holding only a SearchViewModel
 * slot that SearchBinding fills.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ui.personal.SearchViewModel;

public abstract class ToolbarBaseBinding extends ViewDataBinding {


    @Nullable
    public SearchViewModel viewModel;

    public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appbarLayout, View errorLayout, View progress,
                              RecyclerView rvSearchHistory, RecyclerView rvSearchResults,
                              AutoCompleteTextView searchField, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

}
