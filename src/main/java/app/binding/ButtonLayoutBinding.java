/*
 * Binds a single button inside a linear layout to a ListenerViewModel, so that a click calls the
 * model's onViewAttached with the clicked view. setViewModel stores the model, raises a dirty bit
 * and asks for a rebind. executeBindings then snapshots and clears the bits and attaches a shared
 * ClickHandler aimed at the current model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.presenter.ListenerViewModel;

import com.ixratix.mit.BR;
import com.ixratix.mit.R;

public class ButtonLayoutBinding extends PromptLogInBinding  {

    // listeners
    public ButtonLayoutBinding.ClickHandler clickHandler;
    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;

    public ButtonLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots, both found by their binding tags: index 0 is the root linear layout
        // and index 1 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[0]);
        this.button.setTag(null);
        this.container.setTag(null);
        // Registers this binding on the root view under the data binding tag, so it can be found
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with the full-rebind bit, so the first pass attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the binding's monitor, so a bit raised by setViewModel during a pass survives
        // for the next one.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false, and a value of the wrong type fails
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ListenerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListenerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListenerViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        // With no model the handler stays null, so the block below clears the button's listener
        // rather than keeping one that would call a null model.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            // reuse the click handler and point it at the current view model
            clickHandler = this.clickHandler;
            if (this.clickHandler == null) {
                clickHandler = new ClickHandler();
                this.clickHandler = clickHandler;
            }
            clickHandler.viewModel = viewModel;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickHandler);
        }
    }

    /**
     * Created on the first rebind that has a model, stored in clickHandler and then reused; each
     * later rebind only swaps its viewModel reference.
     */
    public static class ClickHandler implements View.OnClickListener {
        public ListenerViewModel viewModel;
        public void onClick(View arg0) {
            viewModel.onViewAttached(arg0);
        }
    }
}
