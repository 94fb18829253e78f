/*
 * Declares the view binding for the article details screen. It keeps the body layout and the font
 * size seek bar as fields, together with the current ArticleDetailsViewModel, and leaves
 * setViewModel to a subclass.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.categories.ArticleDetailsViewModel;

public abstract class ArticleDetailsBinding extends ViewDataBinding {
  public final RelativeLayout bodyLayout;

  public final AppCompatSeekBar fontSizeSeekBar;

  /**
   * Assigned by the subclass's setViewModel and read on every rebind and by the seek bar
   * listeners, so it can be null before the first set.
   */
  public ArticleDetailsViewModel mViewModel;

  /**
   * Receives every view of the layout, but keeps only bodyLayout and fontSizeSeekBar as fields;
   * _localFieldCount is how many observable values the subclass tracks.
   */
  public ArticleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, TextView categoryName, RelativeLayout changeFontSizeLayout,
      View flArticleHeaderRoot, View imageSourceUnderline, View loading, RelativeLayout bodyLayout,
      AppCompatSeekBar fontSizeSeekBar, TextView recommendedTextSize, ScrollView scrollView,
      SwipeRefreshLayout srlArticleDetails, Toolbar toolbar, TextView tvArticleDate,
      TextView tvArticleDescription, TextView tvArticleTags, TextView tvAuthor,
      TextView tvExampleText, TextView tvImageSource, WebView wvArticleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.fontSizeSeekBar = fontSizeSeekBar;
  }

  public abstract void setViewModel(ArticleDetailsViewModel viewModel);
}
