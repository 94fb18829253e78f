/*
 * Abstract data-binding base for a log-in prompt holding a button inside a container, with a
 * ListenerViewModel variable; both views are kept as fields, and a subclass implements
 * setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.ListenerViewModel;

public abstract class PromptLogInBinding extends ViewDataBinding {

    public final android.widget.Button button;
    public final android.widget.LinearLayout container;
    public ListenerViewModel viewModel;
    public PromptLogInBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button button, android.widget.LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        //views
        this.button = button;
        this.container = container;
    }
    public abstract void setViewModel(ListenerViewModel viewModel);

}
