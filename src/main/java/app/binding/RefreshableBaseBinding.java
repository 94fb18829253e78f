/*
 * Base for the personal-categories list binding. It keeps only the action button and the
 * swipe-refresh layout, holds the PersonalCategoriesViewModel slot that ArticlesListBinding fills,
 * and leaves setViewModel abstract.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.personal.PersonalCategoriesViewModel;

public abstract class RefreshableBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Nullable
    public PersonalCategoriesViewModel viewModel;

    /**
     * errorLayout, mainLayout, the progress view, rvSubjects and tvTitle are accepted but kept in
     * no field.
     */
    public RefreshableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button actionButton, View errorLayout, LinearLayout mainLayout, View progressLayoutPersonalsubjectslist,
                                  RecyclerView rvSubjects, SwipeRefreshLayout refreshLayout, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable PersonalCategoriesViewModel viewModel);

}
