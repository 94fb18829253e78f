/*
 * Declares the binding for the mail news preferences form. It keeps the submit button, the four
 * news-type check boxes and the email field as fields, together with the MailNewsViewModel, and
 * leaves setViewModel to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import accountsettings.MailNewsViewModel;

public abstract class NewsPreferencesBinding extends ViewDataBinding {
  public final Button submitButton;

  public final CheckBox aiNewsCheckBox;

  public final CheckBox covidNewsCheckBox;

  public final CheckBox digitalFeedCheckBox;

  public final CheckBox weeklyNewsCheckBox;

  public final EditText emailInput;

  /**
   * Null until setViewModel is called; getViewModel returns it as is.
   */
  public MailNewsViewModel mViewModel;

  /**
   * The image, root layout and title text are received but not kept as fields.
   */
  public NewsPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CheckBox aiNewsCheckBox, CheckBox covidNewsCheckBox,
      CheckBox digitalFeedCheckBox, CheckBox weeklyNewsCheckBox, EditText emailInput,
      ImageView ivMailNews, LinearLayout llRoot, TextView tvMailNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.aiNewsCheckBox = aiNewsCheckBox;
    this.covidNewsCheckBox = covidNewsCheckBox;
    this.digitalFeedCheckBox = digitalFeedCheckBox;
    this.weeklyNewsCheckBox = weeklyNewsCheckBox;
    this.emailInput = emailInput;
  }

  public MailNewsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(MailNewsViewModel viewModel);
}
