/*
 * Maps a splash layout's root LinearLayout and logo into SplashBaseBinding and stores a
 * ReceiveLinkViewModel without binding anything to the views. executeBindings only clears the
 * dirty bits that invalidateAll sets, so hasPendingBindings is true just between those two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixratix.mit.R;

import app.categories.ReceiveLinkViewModel;

public class SplashBinding extends SplashBaseBinding {

    /**
     * Only the logo is found by id, in slot 1; slot 0 is the root, whose tag the constructor
     * clears.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_logo, 1);

    }


    public long dirtyFlags = -1L;


    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions, a pass just zeroes the flags, so hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ReceiveLinkViewModel viewModel) {

        // Only stores the model; no dirty bit, notification or rebind follows.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True only for BR.viewModel; a value of another type fails the cast.
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((ReceiveLinkViewModel) variable);
            return true;
        }
        return false;
    }
}
