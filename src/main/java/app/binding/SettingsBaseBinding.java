/*
 * Base for a settings screen binding. It keeps the outer settings layout, the text-size seek bar
 * and its layout, and the notifications switch, plus a SettingsViewModel slot. Concrete bindings
 * supply the views and implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import accountsettings.SettingsViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout settingsLayout;
    @NonNull
    public final AppCompatSeekBar textSizeSeekBar;
    @NonNull
    public final SwitchCompat notificationsSwitch;
    @NonNull
    public final LinearLayout textSizeLayout;
    /**
     * Not set in this class; it stays null until a subclass stores a model.
     */
    @Nullable
    public SettingsViewModel viewModel;

    /**
     * Ten view arguments arrive but only four are kept; the recommended-size and example texts and
     * the about, contact, rate and share layouts are dropped.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout settingsLayout, AppCompatSeekBar seekBarTextSize,
                               TextView textViewRecommendedSize, SwitchCompat switchNotifications,
                               LinearLayout layoutAboutApp, LinearLayout layoutTextSize,
                               LinearLayout layoutContactUs, TextView textViewExample,
                               LinearLayout layoutRateApp, LinearLayout layoutShareApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsLayout = settingsLayout;
        this.textSizeSeekBar = seekBarTextSize;
        this.notificationsSwitch = switchNotifications;
        this.textSizeLayout = layoutTextSize;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

}
