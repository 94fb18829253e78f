/*
 * Binds a settings screen to a SettingsViewModel. The seek bar is two-way with viewModel.textSize,
 * a LiveData observed as local field 0, and the login state shows or hides the settings sections.
 * Three listener classes, created once and pointed at the current view model on each rebind, turn
 * seek-bar moves into font-size updates and saved preferences. They also turn the notifications
 * switch into either a confirmation dialog or an immediate enable. In mDirtyFlags, 0x1 marks a
 * textSize change, 0x2 a new view model and 0x4 a full rebind.
 */
package app.binding;

import androidx.annotation.Nullable;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;

import app.dialog2.DialogCancelListener;
import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import accountsettings.DisableNotificationsAction;
import accountsettings.EnableNotificationsAction;
import accountsettings.RestoreNotificationsAction;
import accountsettings.SettingsViewModel;
import app.helpers.MitPreferences;
import app.model.UserModel;
import com.ixratix.mit.MITController;
import com.ixratix.mit.R;

public class SettingsFragmentBinding extends SettingsBaseBinding {

    /**
     * Slots 9 to 14 of the 15-slot bindings array hold views that have ids but no expressions;
     * slots 0 to 8 come from binding tags.
     */
    public static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.recommended_text_size, 9);
        sViewIdMap.put(R.id.tv_example_text, 10);
        sViewIdMap.put(R.id.tv_contact_us, 11);
        sViewIdMap.put(R.id.tv_rate_app, 12);
        sViewIdMap.put(R.id.tv_share_app, 13);
        sViewIdMap.put(R.id.tv_about_app, 14);
    }
    // views
    public final android.view.View textSizeDivider;
    public final android.widget.LinearLayout notificationsLayout;
    public final android.view.View notificationsDivider;
    public final android.view.View accountDivider;
    // variables
    public app.binding.SettingsFragmentBinding.FontSizeProgressListener progressListener;
    public app.binding.SettingsFragmentBinding.FontSizeStopListener stopTrackingListener;
    public app.binding.SettingsFragmentBinding.SwitchCheckedListener switchListener;
    /**
     * Runs when the seek-bar position changes and writes it back into viewModel.textSize; nothing
     * is written when either the view model or its LiveData is null.
     */
    public InverseBindingListener fontSizeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textSize value
            int viewModelTextSize = textSizeSeekBar.getProgress();
            // viewModel.textSize != null
            boolean viewModelTextSizeNotNull = false;
            // viewModel.textSize
            MutableLiveData<java.lang.Integer> viewModelTextSizeLiveData = null;

            // viewModel
            SettingsViewModel viewModel1 = SettingsFragmentBinding.this.viewModel;
            // viewModel != null
            viewModelTextSizeNotNull = (viewModel1) != (null);
            if (viewModelTextSizeNotNull) {
                // viewModel.textSize
                viewModelTextSizeLiveData = viewModel1.textSize;

                // viewModelTextSizeLiveData != null
                viewModelTextSizeNotNull = (viewModelTextSizeLiveData) != (null);
            }
            if (viewModelTextSizeNotNull) {
                // setValue must be called on the main thread. It reaches the observer registered
                // in executeBindings, which sets bit 0x1 and schedules a rebind.
                viewModelTextSizeLiveData.setValue(viewModelTextSize);
            }
        }
    };
    /**
     * Starts with every bit set so the first executeBindings() pass treats every expression as
     * dirty.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps 15 slots from the root and the id map before the private constructor unpacks them.
     */
    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewIdMap));
    }

    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is viewModel.textSize, handled in
        // onChangeViewModelTextSize().
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
        );
        this.settingsLayout.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // These four views exist only in this class, so they are taken straight from the bindings
        // array; executeBindings sets their visibility along with the rest.
        this.textSizeDivider = (android.view.View) bindings[3];
        this.textSizeDivider.setTag(null);
        this.notificationsLayout = (android.widget.LinearLayout) bindings[4];
        this.notificationsLayout.setTag(null);
        this.notificationsDivider = (android.view.View) bindings[6];
        this.notificationsDivider.setTag(null);
        this.accountDivider = (android.view.View) bindings[8];
        this.accountDivider.setTag(null);
        this.textSizeSeekBar.setTag(null);
        this.notificationsSwitch.setTag(null);
        this.textSizeLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which lies inside both the 0x7 and 0x6 masks, so a full rebind rereads
     * textSize and also rebinds the listeners and visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit, including a pending textSize change, is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Local field 0 is the textSize LiveData registered in executeBindings; returning true asks
     * the base binding to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTextSize((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all (the whole value) marks bit 0x1; any other fieldId is ignored and returns
     * false.
     */
    private boolean onChangeViewModelTextSize(MutableLiveData<java.lang.Integer> ViewModelTextSize, int fieldId) {
        if (fieldId == com.ixratix.mit.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.Integer viewModelTextSizeGetValue = null;
        app.binding.SettingsFragmentBinding.FontSizeProgressListener viewModelProgressListener = null;
        app.binding.SettingsFragmentBinding.FontSizeStopListener viewModelStopTrackingListener = null;
        int viewModelTextSizeGetValueUnboxed = 0;
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;
        app.binding.SettingsFragmentBinding.SwitchCheckedListener viewModelSwitchListener = null;
        LiveData<java.lang.Integer> viewModelTextSize = null;
        boolean viewModelIsLoggedIn = false;
        SettingsViewModel viewModel = this.viewModel;

        // Any of the three bits rereads textSize and registers the observer again, so a new view
        // model moves observation to its LiveData, or to none when that LiveData is null.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.textSize
                viewModelTextSize = (viewModel != null) ? viewModel.textSize : null;
                updateLiveDataRegistration(0, viewModelTextSize);

                // read viewModel.textSize value
                viewModelTextSizeGetValue = (viewModelTextSize != null) ? viewModelTextSize.getValue() : null;
                // A null LiveData or a null value becomes progress 0, which the stop listener
                // would save as font size 8.
                viewModelTextSizeGetValueUnboxed = (viewModelTextSizeGetValue == null) ? 0 : viewModelTextSizeGetValue;

                // A textSize change alone (0x1) skips this block, so listeners and visibility
                // change only on a new view model or a full rebind.
                if((dirtyFlags & 0x6L) != 0) {
                        // With no view model the three listeners stay null and isLoggedIn stays
                        // false, so the sections below are hidden and the listeners are cleared.
                        if(viewModel != null) {
                            // listeners bound to viewModel
                            viewModelProgressListener = (progressListener == null) ? (progressListener = new app.binding.SettingsFragmentBinding.FontSizeProgressListener()) : progressListener;
                            viewModelProgressListener.viewModel = viewModel;
                            viewModelStopTrackingListener = (stopTrackingListener == null) ? (stopTrackingListener = new app.binding.SettingsFragmentBinding.FontSizeStopListener()) : stopTrackingListener;
                            viewModelStopTrackingListener.viewModel = viewModel;
                            viewModelSwitchListener = (switchListener == null) ? (switchListener = new app.binding.SettingsFragmentBinding.SwitchCheckedListener()) : switchListener;
                            viewModelSwitchListener.viewModel = viewModel;
                            // read viewModel.isLoggedIn()
                            viewModelIsLoggedIn = viewModel.isLoggedIn();
                        }
                        if((dirtyFlags & 0x6L) != 0) {
                            dirtyFlags |= viewModelIsLoggedIn ? 0x10L : 0x8L;
                        }
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // viewModel.isLoggedIn() ? View.VISIBLE : View.GONE
            viewModelIsLoggedInViewVISIBLEViewGONE = viewModelIsLoggedIn
            ? View.VISIBLE
            : View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Login state sets the same value on six views: VISIBLE when logged in, GONE
            // otherwise.
            this.settingsLayout.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);

            this.textSizeDivider.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);

            this.notificationsLayout.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);

            this.notificationsDivider.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);

            this.accountDivider.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);

            // set listeners
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.textSizeSeekBar, null, viewModelStopTrackingListener, viewModelProgressListener, fontSizeInverseListener);
            // The adapter call above merges the stop, progress and inverse listeners into one
            // SeekBar listener; the switch gets its listener directly.
            this.notificationsSwitch.setOnCheckedChangeListener(viewModelSwitchListener);

            this.textSizeLayout.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The comparison avoids a needless setProgress. If the user drags to 6, the inverse
            // listener stores 6, and the rebind finds 6 equal to the progress and leaves the bar
            // alone.
            if (viewModelTextSizeGetValueUnboxed != this.textSizeSeekBar.getProgress()) {
                this.textSizeSeekBar.setProgress(viewModelTextSizeGetValueUnboxed);
            }
        }
    }


    // Listener Stub Implementations
    public static class FontSizeStopListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch {
        public SettingsViewModel viewModel;
        @Override
        public void onStopTrackingTouch(SeekBar arg0){
            // the stored font size is the seek bar position plus 8
            int fontSize = arg0.getProgress() + 8;
            // The font size is progress plus 8, so a bar at 0 saves 8 and a bar at 6 saves 14.
            Context applicationContext = MITController.Companion.getMitController().getApplicationContext();
            SharedPreferences preferences = MitPreferences.prefs;
            // MitPreferences.prefs is filled on first use from the private MIT preferences file
            // and kept for later readers.
            if (preferences == null) {
                preferences = applicationContext.getSharedPreferences("MIT", Context.MODE_PRIVATE);
            }
            MitPreferences.prefs = preferences;
            // apply() updates the preferences in memory and writes to disk in the background
            // before the view model is told about the change with code 101.
            preferences.edit().putInt("FONT_SIZE", fontSize).apply();
            this.viewModel.notifyDataChanged(arg0.getProgress() + 8, 101);
        }
    }
    public static class FontSizeProgressListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
        public SettingsViewModel viewModel;
        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2){
            // Fires on every progress change, including setProgress calls from executeBindings,
            // because the fromUser flag is ignored. It reports progress plus 8 with code 101 but
            // saves nothing.
            this.viewModel.notifyDataChanged(arg1 + 8, 101);
        }
    }
    public static class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener{
        public SettingsViewModel viewModel;
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1){
            SettingsViewModel viewModel = this.viewModel;
            // Turning the switch off changes nothing in this method; the yes, no and cancel
            // outcomes of the dialog go to DisableNotificationsAction, EnableNotificationsAction
            // and RestoreNotificationsAction.
            if (!arg1) {
                // ask before turning notifications off
                Context context = arg0.getContext();
                MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.message(R.string.stop_notificaton_prompt, null, null);
                dialog.positiveButton(R.string.yes, null, new DisableNotificationsAction(viewModel, dialog));
                dialog.negativeButton(R.string.no, null, new EnableNotificationsAction(viewModel));
                RestoreNotificationsAction restoreAction = new RestoreNotificationsAction(viewModel);
                DialogCallbackExtKt.onCancel(dialog, restoreAction);
                dialog.setOnCancelListener(new DialogCancelListener(dialog));
                dialog.show();
            } else {
                // Turning it on takes effect at once: the user is marked verified and saved,
                // IS_NOTIFIABLE is stored as true, and the view model is notified with code 103.
                UserModel user = viewModel.getRepository().getUser();
                user.setVerified(true);
                viewModel.getRepository().saveUser(user);
                Context context = arg0.getContext();
                SharedPreferences preferences = MitPreferences.prefs;
                if (preferences == null) {
                    preferences = context.getSharedPreferences("MIT", Context.MODE_PRIVATE);
                }
                MitPreferences.prefs = preferences;
                preferences.edit().putBoolean("IS_NOTIFIABLE", true).apply();
                viewModel.notifyDataChanged(Boolean.TRUE, 103);
            }
        }
    }
    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 rebinds the listeners, the visibility and the textSize observer for the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
