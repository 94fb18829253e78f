/*
 * Keeps the font size seek bar and the view model's fontSize LiveData in sync in both directions.
 * Setting the view model, or a change in fontSize, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then copies the LiveData value into the seek bar and, when the view model itself
 * changed, installs listeners that report drags to it. In the other direction, the inverse
 * listener writes each new progress into fontSize. The two listener classes store the view model,
 * so the same instances are reused across rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ixratix.mit.R;

import app.categories.ArticleDetailsViewModel;

public class ArticleDetailsBindingImpl extends ArticleDetailsBinding {
  /**
   * Maps layout view ids to slots in the bindings array; slots 0 to 4 are not listed here and are
   * found through binding tags instead.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // Writes the seek bar progress back into viewModel.fontSize
  public InverseBindingListener fontSizeSeekBarandroidProgressAttrChanged =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          // Runs after any change to the progress; if the view model or its fontSize is null, the
          // new progress is dropped instead of stored.
          int progress = fontSizeSeekBar.getProgress();
          ArticleDetailsViewModel viewModel = mViewModel;
          if (viewModel != null) {
            MutableLiveData<Integer> viewModelFontSize = viewModel.fontSize;
            if (viewModelFontSize != null) {
              viewModelFontSize.setValue(progress);
            }
          }
        }
      };

  /**
   * Kept across rebinds; setValue swaps its view model, so a new view model reuses this instance
   * rather than allocating another.
   */
  public SeekBarProgressListener fontSizeProgressListener;

  public SeekBarStopTrackingListener fontSizeStopListener;

  public ArticleDetailsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 22 is the number of view slots in the layout; mapBindings fills the array that the private
    // constructor then unpacks by index.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 22, null, viewIdMap));
  }

  private ArticleDetailsBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    // The local field count of 1 is the single observed value, viewModel.fontSize, which
    // executeBindings registers as field 0.
    super(_bindingComponent, _root, 1, (AppBarLayout) bindings[7], (TextView) bindings[15],
        (RelativeLayout) bindings[19], (View) bindings[5], (View) bindings[12], (View) bindings[6],
        (RelativeLayout) bindings[3], (AppCompatSeekBar) bindings[4], (TextView) bindings[20],
        (ScrollView) bindings[10], (SwipeRefreshLayout) bindings[9], (Toolbar) bindings[8],
        (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[18],
        (TextView) bindings[13], (TextView) bindings[21], (TextView) bindings[11],
        (WebView) bindings[17]);
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
    // Clearing the tags removes the layout's binding markers from the bound views.
    bodyLayout.setTag(null);
    fontSizeSeekBar.setTag(null);
    setRootTag(_root);
    // Sets only the initial bind bit and schedules the first executeBindings, so the seek bar and
    // its listener are set up even before a view model arrives.
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.fl_article_header_root, 5);
    viewIdMap.put(R.id.loading, 6);
    viewIdMap.put(R.id.appbar_layout, 7);
    viewIdMap.put(R.id.toolbar, 8);
    viewIdMap.put(R.id.srl_article_details, 9);
    viewIdMap.put(R.id.scroll_view, 10);
    viewIdMap.put(R.id.tv_image_source, 11);
    viewIdMap.put(R.id.image_source_underline, 12);
    viewIdMap.put(R.id.tv_author, 13);
    viewIdMap.put(R.id.tv_article_date, 14);
    viewIdMap.put(R.id.category_name, 15);
    viewIdMap.put(R.id.tv_article_description, 16);
    viewIdMap.put(R.id.wv_article_content, 17);
    viewIdMap.put(R.id.tv_article_tags, 18);
    viewIdMap.put(R.id.change_font_size_layout, 19);
    viewIdMap.put(R.id.recommended_text_size, 20);
    viewIdMap.put(R.id.tv_example_text, 21);
  }

  // 0x1: viewModel.fontSize changed, 0x2: view model changed, 0x4: initial bind
  public long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags instead of ORing them: 0x4 alone already passes both the 0x7 and the
      // 0x6 tests in executeBindings.
      mDirtyFlags = 4L;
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
    // Only the viewModel variable is recognised; any other id returns false, so the caller can
    // tell the variable was not applied.
    if (com.ixratix.mit.BR.viewModel == variableId) {
      setViewModel((ArticleDetailsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ArticleDetailsViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x2 makes executeBindings both re-read fontSize from the new model and rebuild the
      // seek bar listeners.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the fontSize LiveData registered in executeBindings; any other id is not
    // observed and reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelFontSize((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reads and clears the flags under the lock, so a change that arrives during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelFontSize = 0;
    ArticleDetailsViewModel viewModel = mViewModel;
    SeekBarProgressListener viewModelOnFontSizeChanged = null;
    SeekBarStopTrackingListener viewModelOnFontSizeChangeStopped = null;
    // Example: only fontSize changed, so dirtyFlags is 0x1. This block reads the value, but the
    // 0x6 test below fails and the listeners stay as they were.
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<Integer> viewModelFontSizeLiveData = null;
      if (viewModel != null) {
        // read viewModel.fontSize
        viewModelFontSizeLiveData = viewModel.fontSize;
      }
      // Moves the observer to the current LiveData, or drops it when that is null, so later
      // fontSize updates reach onFieldChange.
      updateLiveDataRegistration(0, viewModelFontSizeLiveData);
      Integer viewModelFontSizeValue = null;
      if (viewModelFontSizeLiveData != null) {
        viewModelFontSizeValue = viewModelFontSizeLiveData.getValue();
      }
      // A missing LiveData or a null value leaves the progress at 0.
      if (viewModelFontSizeValue != null) {
        viewModelFontSize = viewModelFontSizeValue;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        // Reuses each cached listener if it exists and points it at the current view model.
        if (viewModel != null) {
          // read viewModel::onFontSizeChanged
          viewModelOnFontSizeChanged =
              (fontSizeProgressListener == null ?
              (fontSizeProgressListener =
              new SeekBarProgressListener()) :
              fontSizeProgressListener).setValue(viewModel);
          // read viewModel::onFontSizeChangeStopped
          viewModelOnFontSizeChangeStopped =
              (fontSizeStopListener == null ?
              (fontSizeStopListener =
              new SeekBarStopTrackingListener()) :
              fontSizeStopListener).setValue(viewModel);
        }
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      SeekBar seekBar = this.fontSizeSeekBar;
      // Skips the write when the progress already matches, so a value the seek bar sent out
      // through the inverse listener is not written back to it.
      if (viewModelFontSize != seekBar.getProgress()) {
        seekBar.setProgress(viewModelFontSize);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Installs one change listener that forwards progress changes to the view model and to the
      // inverse listener, and the end of a drag to the view model; the start-tracking callback is
      // null. With a null view model both listener arguments are null.
      SeekBarBindingAdapter.setOnSeekBarChangeListener(this.fontSizeSeekBar, null,
          viewModelOnFontSizeChangeStopped,
          viewModelOnFontSizeChanged,
          fontSizeSeekBarandroidProgressAttrChanged);
    }
  }

  private boolean onChangeViewModelFontSize(MutableLiveData<Integer> viewModelFontSize,
      int fieldId) {
    // Only the whole-object notification marks the font size dirty; any other field id is ignored
    // and returns false.
    if (fieldId == com.ixratix.mit.BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Holds the view model whose onFontSizeChanged receives every progress change, whether or not
   * the user made it.
   */
  public static class SeekBarProgressListener
      implements SeekBarBindingAdapter.OnProgressChanged {
    public ArticleDetailsViewModel ViewModel;

    public SeekBarProgressListener setValue(ArticleDetailsViewModel value) {
      ViewModel = value;
      // Returning null for a null view model lets the caller install no callback at all.
      return value == null ? null : this;
    }

    @Override public void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
      ViewModel.onFontSizeChanged(view, progress);
    }
  }

  /**
   * Forwards the end of a drag to onFontSizeChangeStopped on the stored view model.
   */
  public static class SeekBarStopTrackingListener
      implements SeekBarBindingAdapter.OnStopTrackingTouch {
    public ArticleDetailsViewModel ViewModel;

    public SeekBarStopTrackingListener setValue(ArticleDetailsViewModel value) {
      ViewModel = value;
      return value == null ? null : this;
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
      ViewModel.onFontSizeChangeStopped(seekBar);
    }
  }
}
