/*
 * Handles four click actions on the article details screen, picked by the action code given at
 * construction: 0 opens the category screen for the shown article, 1 sets the text size seek bar
 * to 11 and passes that value to the view model, 2 shows the font size panel, and any other code
 * hides it. Each branch reads the activity's article, viewModel and cached views when the click
 * happens, not when the listener is built.
 */
package app.categories;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.model.Article;
import app.util.ViewUtils;

import com.ixratix.mit.R;
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity;
import com.ixratix.mit.ui.main_screens.SingleCategoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every code other than 0, 1 and 2 takes the hide branch.
     */
    public final int action;
    public final ArticleDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ArticleDetailsActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SingleCategoryActivity.Companion companion2 = SingleCategoryActivity.Companion;
                Article article = activity.article;
                // The article must already be loaded; a null article throws here before any screen
                // opens.
                Intrinsics.checkNotNull(article);
                // The category screen opens with the article's category id and name.
                companion2.start(activity, article.getCategoryId(), article.getCategoryName());
                return;
            case 1:
                ((AppCompatSeekBar) this.activity.findCachedView(R.id.range_seekbar)).setProgress(11);
                // The seek bar and the view model both get 11, so the bar's position and the
                // stored size agree.
                ArticleDetailsViewModel articleDetailsViewModel = this.activity.viewModel;
                if (articleDetailsViewModel != null) {
                    AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) this.activity.findCachedView(R.id.range_seekbar);
                    Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "range_seekbar");
                    articleDetailsViewModel.setProgress(appCompatSeekBar, 11);
                    return;
                }
                // Reached only when viewModel was never set; this call throws
                // UninitializedPropertyAccessException, so the throw after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 2:
                ArticleDetailsActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                RelativeLayout relativeLayout = (RelativeLayout) activity2.findCachedView(R.id.change_font_size_layout);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "change_font_size_layout");
                ViewUtils.INSTANCE.setVisible(relativeLayout);
                return;
            default:
                ArticleDetailsActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                RelativeLayout relativeLayout2 = (RelativeLayout) activity3.findCachedView(R.id.change_font_size_layout);
                Intrinsics.checkNotNullExpressionValue(relativeLayout2, "change_font_size_layout");
                ViewUtils.INSTANCE.setGone(relativeLayout2);
                return;
        }
    }

    public ArticleClickListener(ArticleDetailsActivity articleDetailsActivity, int i) {
        this.action = i;
        this.activity = articleDetailsActivity;
    }
}
