/*
 * Binds the mail news form to its view model. On the first bind and each time the view model is
 * set, executeBindings copies the stored email into the input, attaches a click listener to submit
 * and one shared checked-change listener to all four check boxes. The first bind also adds a text
 * watcher. Edits flow back as plain field writes: the watcher stores the email, and the checked
 * listener stores each box's state by view id. Nothing in the view model is observed, so later
 * changes to its fields reach the views only on a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixratix.mit.R;

import accountsettings.MailNewsViewModel;

public class NewsPreferencesBindingImpl extends NewsPreferencesBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * One instance serves all four check boxes and tells them apart by view id.
   */
  public NewsCheckedChangeListener newsCheckedListener;

  public NewsClickListener submitClickListener;

  // Writes the edited text back into viewModel.email
  public InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the current text as a String; with no view model set, the edit is not stored
      // anywhere.
      String text =
          androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
      MailNewsViewModel viewModel = mViewModel;
      if (viewModel != null) {
        // A plain field write sets no dirty bit, so the text is not pushed back into the input.
        viewModel.email = text;
      }
    }
  };

  public NewsPreferencesBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, viewIdMap));
  }

  private NewsPreferencesBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    super(_bindingComponent, _root, 0, (Button) bindings[6], (CheckBox) bindings[3],
        (CheckBox) bindings[4], (CheckBox) bindings[5], (CheckBox) bindings[2],
        (EditText) bindings[1], (ImageView) bindings[7], (LinearLayout) bindings[9],
        (TextView) bindings[8]);
    submitButton.setTag(null);
    aiNewsCheckBox.setTag(null);
    covidNewsCheckBox.setTag(null);
    digitalFeedCheckBox.setTag(null);
    weeklyNewsCheckBox.setTag(null);
    emailInput.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.iv_mail_news, 7);
    viewIdMap.put(R.id.tv_mail_news, 8);
    viewIdMap.put(R.id.ll_root, 9);
  }

  // 0x1: view model changed, 0x2: initial bind
  public long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.ixratix.mit.BR.viewModel == variableId) {
      setViewModel((MailNewsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(MailNewsViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelEmail = null;
    MailNewsViewModel viewModel = mViewModel;
    android.widget.CompoundButton.OnCheckedChangeListener viewModelCheckedListener = null;
    android.view.View.OnClickListener viewModelClickListener = null;
    // Mask 0x3 means a new view model or the initial bind. With a null view model the listeners
    // stay null, which removes the click and checked handlers.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.email
        viewModelEmail = viewModel.email;
        // read viewModel::onViewAttached
        viewModelClickListener =
            (submitClickListener == null ?
            (submitClickListener =
            new NewsClickListener()) :
            submitClickListener).setValue(viewModel);
        // No checked state is read here: the boxes only report their state to the view model and
        // are never set from it.
        viewModelCheckedListener =
            (newsCheckedListener == null ?
            (newsCheckedListener =
            new NewsCheckedChangeListener()) :
            newsCheckedListener).setValue(viewModel);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.submitButton.setOnClickListener(viewModelClickListener);
      this.aiNewsCheckBox.setOnCheckedChangeListener(
          viewModelCheckedListener);
      this.covidNewsCheckBox.setOnCheckedChangeListener(
          viewModelCheckedListener);
      this.digitalFeedCheckBox.setOnCheckedChangeListener(
          viewModelCheckedListener);
      this.weeklyNewsCheckBox.setOnCheckedChangeListener(
          viewModelCheckedListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput,
          viewModelEmail);
    }
    // The watcher is added only on the first bind; it reads mViewModel on each edit, so a later
    // view model receives edits without reinstalling it.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null,
          null, null, emailInputandroidTextAttrChanged);
    }
  }

  public static class NewsCheckedChangeListener
      implements CompoundButton.OnCheckedChangeListener {
    public MailNewsViewModel ViewModel;

    /**
     * Returns null for a null model, so the boxes get no listener at all.
     */
    public NewsCheckedChangeListener setValue(MailNewsViewModel value) {
      ViewModel = value;
      return value == null ? null : this;
    }

    // Stores the checked state of the toggled news type in the view model
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      MailNewsViewModel viewModel = ViewModel;
      // Switches on the id of the box that changed; a box with any other id leaves the view model
      // untouched.
      switch (buttonView.getId()) {
        case R.id.cb_ai_news:
          viewModel.aiNews = isChecked;
          break;
        case R.id.cb_covid_news:
          viewModel.covidNews = isChecked;
          break;
        case R.id.cb_digital_feed_news:
          viewModel.digitalFeedNews = isChecked;
          break;
        case R.id.cb_weekly_news:
          viewModel.weeklyNews = isChecked;
          break;
        default:
          break;
      }
    }
  }

  /**
   * Calls onViewAttached on the stored view model with the clicked view; this is the handler
   * attached to the submit button.
   */
  public static class NewsClickListener implements android.view.View.OnClickListener {
    public MailNewsViewModel value;

    public NewsClickListener setValue(MailNewsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onViewAttached(arg0);
    }
  }
}
