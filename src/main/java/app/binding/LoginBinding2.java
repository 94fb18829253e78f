/*
 * Two-way binds a contact form to a ContactUsViewModel. Each rebind writes the model's name, email
 * and message into their inputs and routes submit clicks to onViewAttached, and three text
 * watchers copy user edits back into the model. Bit 0x1 from setViewModel or 0x2 from
 * invalidateAll refreshes the texts and the click listener, while the watchers are attached only
 * on 0x2.
 */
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

public class LoginBinding2 extends AbstractLoginBinding  {

    // listeners
    public ClickHandler clickHandler;
    // Inverse Binding Event Handlers
    public InverseBindingListener emailInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            String emailInputValue = TextViewBindingAdapter.getTextString(LoginBinding2.this.emailInput);
            // Read from the binding at each edit, so a model replaced later still receives input.
            ContactUsViewModel viewModel = LoginBinding2.this.viewModel;
            // Edits made while no model is set are discarded.
            if (viewModel != null) {


                viewModel.setEmail(emailInputValue);
            }
        }
    };
    public InverseBindingListener messageInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMessage()
            String messageInputValue = TextViewBindingAdapter.getTextString(LoginBinding2.this.messageInput);
            ContactUsViewModel viewModel = LoginBinding2.this.viewModel;
            if (viewModel != null) {


                viewModel.setMessage(messageInputValue);
            }
        }
    };
    public InverseBindingListener nameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            String nameInputValue = TextViewBindingAdapter.getTextString(LoginBinding2.this.nameInput);
            ContactUsViewModel viewModel = LoginBinding2.this.viewModel;
            if (viewModel != null) {


                viewModel.setName(nameInputValue);
            }
        }
    };
    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;

    public LoginBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all found by binding tags; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Email is index 2, message index 3, name index 1; button 4, container 5, scroll view 0.
        super(bindingComponent, root, 0, (Button) bindings[4], (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[1], (RelativeLayout) bindings[5], (ScrollView) bindings[0]);
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.messageInput.setTag(null);
        this.nameInput.setTag(null);
        this.container.setTag(null);
        this.scrollContainer.setTag(null);
        // Registers this binding on the root view under the data binding tag.
        root.setTag(R.id.dataBinding, this);
        // Starts from the full-rebind bit, so the first pass fills the inputs before attaching
        // their watchers.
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
        // Reports pending while any bit remains, including one raised by setViewModel during a
        // pass.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; other ids return false, and a value of the wrong type fails the
     * cast.
     */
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
        // Snapshot and clear under the lock, so a bit set by a concurrent setViewModel survives to
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelEmail = null;
        ContactUsViewModel viewModel = this.viewModel;
        String viewModelMessage = null;
        ClickHandler clickHandler = null;
        String viewModelName = null;

        // With a null model all three locals stay null, so the inputs are emptied and the submit
        // listener is removed.
        if (((dirtyFlags & 0x3L) != 0) && viewModel != null) {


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
        // Example: invalidateAll gives 0x2, so both this block and the watcher block run;
        // setViewModel alone gives 0x1, and only this block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickHandler);
            // setText skips a field whose text already matches, so a value that arrived through a
            // watcher is not written back.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
            TextViewBindingAdapter.setText(this.messageInput, viewModelMessage);
            TextViewBindingAdapter.setText(this.nameInput, viewModelName);
        }
        // two-way binding watchers are attached only once
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached after the texts are set, so the initial fill does not loop back into the
            // model.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputListener);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, messageInputListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputListener);
        }
    }

    /**
     * Kept in clickHandler once created, with its model reassigned in place; it is attached only
     * while a model is present.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        public ContactUsViewModel viewModel;

        public void onClick(android.view.View arg0) {
            viewModel.onViewAttached(arg0);
        }
    }
}
