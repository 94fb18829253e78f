/*
 * Connects the sign-in layout's views to a SignInViewModel by hand, in the way generated bindings
 * do. The constructor maps the layout's views into an eleven-slot array, passes ten of them to
 * FormBaseBinding and schedules a first full bind. Setting the view model marks it dirty.
 * executeBindings then copies email and password into the two fields and, on the first-bind pass,
 * adds text watchers that write edits back plus one click listener shared by the five tappable
 * views.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixratix.mit.R;

import app.auth.SignInViewModel;

/**
 * Binds activity_sign_in, as the data-binding compiler would: the user name and password go into
 * SignInViewModel's email and password, and every button reaches its onViewAttached.
 */
public class ActivitySignInBinding extends FormBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root
     * layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btn_sign_in, 1);
        viewIdMap.put(R.id.btn_skip, 2);
        viewIdMap.put(R.id.et_password, 3);
        viewIdMap.put(R.id.et_username, 4);
        viewIdMap.put(R.id.progress, 5);
        viewIdMap.put(R.id.til_password, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.touch_id, 8);
        viewIdMap.put(R.id.tv_forgot_password, 9);
        viewIdMap.put(R.id.tv_have_account, 10);
    }

    // 0x1: view model changed, 0x2: initial bind
    public long mDirtyFlags = -1L;

    public ActivitySignInBinding(DataBindingComponent bindingComponent, View root) {
        // There are 11 slots: the root at 0 and the ten ids above at 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ActivitySignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2],
                (TextInputEditText) bindings[3], (EditText) bindings[4], (LinearLayout) bindings[5],
                (TextInputLayout) bindings[6], (Toolbar) bindings[7], (ImageView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[10]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starting with flag 2 makes the first executeBindings also attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending flags with 2, the first-bind flag.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model variable is accepted; any other id returns false to tell the caller
        // it was not taken.
        if (variableId == com.ixratix.mit.BR.viewModel) {
            setViewModel((SignInViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields (0 was passed to the base class), so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setViewModel arriving from another
            // thread during this pass sets a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SignInViewModel viewModel = this.viewModel;
        if (viewModel == null || dirtyFlags == 0) return;
        userNameEditText.setText(viewModel.getEmail());
        passwordEditText.setText(viewModel.getPassword());
        // Watchers are added after the first setText calls, so that first fill does not write
        // back. On later rebinds, setText does fire them and the model receives the same text
        // again.
        if ((dirtyFlags & 2L) != 0) {
            userNameEditText.addTextChangedListener(new Watcher(true));
            passwordEditText.addTextChangedListener(new Watcher(false));
            // Reads this.viewModel at tap time, so a view model set later still gets the clicks;
            // the tapped view is passed on to onViewAttached.
            View.OnClickListener click = v -> {
                if (this.viewModel != null) this.viewModel.onViewAttached(v);
            };
            loginButton.setOnClickListener(click);
            guestButton.setOnClickListener(click);
            fingerprintImage.setOnClickListener(click);
            forgotPasswordText.setOnClickListener(click);
            signUpText.setOnClickListener(click);
        }
    }

    /** Writes a field's text back into the view model. */
    private class Watcher implements TextWatcher {
        private final boolean userName;

        Watcher(boolean userName) {
            this.userName = userName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits made while no view model is set are dropped.
            if (viewModel == null) return;
            if (userName) viewModel.setEmail(s.toString());
            else viewModel.setPassword(s.toString());
        }
    }
}
