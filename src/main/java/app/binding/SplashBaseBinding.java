/*
 * Base for a splash binding that holds only a ReceiveLinkViewModel slot; the logo view it receives
 * is not kept, and subclasses implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.categories.ReceiveLinkViewModel;

public abstract class SplashBaseBinding extends ViewDataBinding {


    @Nullable
    public ReceiveLinkViewModel viewModel;

    public SplashBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView ivLogo) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ReceiveLinkViewModel viewModel);

}
