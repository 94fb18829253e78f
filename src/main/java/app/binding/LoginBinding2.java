package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.ixratix.mit.BR;
import com.ixratix.mit.R;

import accountsettings.ContactUsViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Two-way binding between email, message and name fields and ContactUsViewModel, plus a submit
 * handler.
 */
public class LoginBinding2 extends AbstractLoginBinding  {

    // listeners
    public ClickHandler clickHandler;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            String firstInputUpdateValue = TextViewBindingAdapter.getTextString(LoginBinding2.this.firstInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            ContactUsViewModel viewModel = LoginBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Called for each text change, so the view model sees every intermediate edit.
                viewModel.setEmail(((java.lang.String) (firstInputUpdateValue)));
            }
        }
    };
    public InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMessage()
            String secondInputUpdateValue = TextViewBindingAdapter.getTextString(LoginBinding2.this.secondInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            ContactUsViewModel viewModel = LoginBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setMessage(((java.lang.String) (secondInputUpdateValue)));
            }
        }
    };
    public InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            String thirdInputUpdateValue = TextViewBindingAdapter.getTextString(LoginBinding2.this.thirdInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            ContactUsViewModel viewModel = LoginBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setName(((java.lang.String) (thirdInputUpdateValue)));
            }
        }
    };
    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;

    public LoginBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // First input is index 2, second index 3, third index 1; button 4, container 5, scroll
        // view 0.
        super(bindingComponent, root, 0, (Button) bindings[4], (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[1], (RelativeLayout) bindings[5], (ScrollView) bindings[0]);
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.container.setTag(null);
        this.scrollContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContactUsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactUsViewModel viewModel) {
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
        String viewModelEmail = null;
        ContactUsViewModel viewModel = this.viewModel;
        String viewModelMessage = null;
        ClickHandler clickHandler = null;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        String viewModelName = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model all three fields are cleared and the submit button has no listener.
        if (((dirtyFlags & 0x3L) != 0) && viewModelJavaLangObjectNull) {


            viewModelEmail = viewModel.getEmail();
            viewModelMessage = viewModel.getMessage();
            // reuse the click handler and point it at the current view model
            clickHandler = this.clickHandler;
            if (this.clickHandler == null) {
                clickHandler = new ClickHandler();
                this.clickHandler = clickHandler;
            }
            clickHandler.viewModel = viewModel;

            viewModelName = viewModel.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickHandler);
            TextViewBindingAdapter.setText(this.firstInput, viewModelEmail);
            TextViewBindingAdapter.setText(this.secondInput, viewModelMessage);
            TextViewBindingAdapter.setText(this.thirdInput, viewModelName);
        }
        // two-way binding watchers are attached only once
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdInputListener);
        }
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        public ContactUsViewModel viewModel;

        public void onClick(android.view.View arg0) {
            // Throws on a null view model; executeBindings assigns a non-null one before
            // installing the handler.
            viewModel.onViewAttached(arg0);
        }
    }
}
