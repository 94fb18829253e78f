/*
 * Serves as one click listener for many screens: each constructor overload records a kind number
 * with its target, and onClick switches on that number to cast the target back and run its action,
 * which is dismissing the offline snackbar, opening an external link, closing a screen, refreshing
 * a view model or rerunning a search. The kind values do not follow constructor order, so a new
 * target needs an unused number and a matching case.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.ixratix.mit.ui.activities.BaseActivity;
import com.ixratix.mit.ui.activities.MainActivity;
import com.ixratix.mit.ui.activities.PrivacyPolicyActivity;
import com.ixratix.mit.ui.activities.UpdateAppActivity;
import com.ixratix.mit.ui.activities.UseConditionsActivity;
import com.ixratix.mit.ui.main_screens.SingleCategoryActivity;
import com.ixratix.mit.ui.main_screens.SingleTagActivity;
import com.ixratix.mit.ui.personal.SearchActivity;

import app.categories.ProductsFragment;
import app.categories.ProductsViewModel;
import app.categories.SingleCategoryViewModel;
import app.categories.SingleTagViewModel;

import accountsettings.VideosFragment;
import accountsettings.VideosViewModel;

import ui.personal.ForYouFragment;
import ui.personal.NotificationsFragment;
import ui.personal.PersonalCategoriesFragment;
import ui.personal.PersonalCategoriesViewModel;
import ui.personal.SavedArticlesViewModel;
import ui.personal.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Set only by the constructors, to a value from 0 to 13; it tells onClick which type target
     * holds, so each case must cast to the type its constructor accepts.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(BaseActivity target) {this.kind = 0; this.target = target;}
    public ClickHandler(MainActivity target) {this.kind = 1; this.target = target;}
    public ClickHandler(PrivacyPolicyActivity target) {this.kind = 2; this.target = target;}
    public ClickHandler(UpdateAppActivity target) {this.kind = 3; this.target = target;}
    public ClickHandler(UseConditionsActivity target) {this.kind = 4; this.target = target;}
    public ClickHandler(NotificationsFragment target) {this.kind = 9; this.target = target;}

    public ClickHandler(ProductsFragment target) {this.kind = 5; this.target = target;}
    public ClickHandler(SingleCategoryActivity target) {this.kind = 6; this.target = target;}
    public ClickHandler(SingleTagActivity target) {this.kind = 7; this.target = target;}

    /**
     * Unlike the other targets, this one is a view model itself, so case 11 refreshes it directly
     * without going through a screen.
     */
    public ClickHandler(SavedArticlesViewModel target) {this.kind = 11; this.target = target;}
    public ClickHandler(PersonalCategoriesFragment target) {this.kind = 10; this.target = target;}
    public ClickHandler(ForYouFragment target) {this.kind = 8; this.target = target;}
    public ClickHandler(SearchActivity target) {this.kind = 12; this.target = target;}
    public ClickHandler(VideosFragment target) {this.kind = 13; this.target = target;}

    @Override
    public void onClick(View v) {
        // There is no default branch, and none is reached: each kind a constructor can set has a
        // case.
        switch (kind) {

            case 0:
                BaseActivity baseActivity = (BaseActivity) target;

                // Intrinsics.checkNotNullParameter throws NullPointerException when the target is
                // null; each case starts with this check.
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                BaseTransientBottomBar baseTransientBottomBar = baseActivity.noInternetSnackBar;
                // A null field means the snackbar property was never assigned;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it only marks the branch as ending.
                if (baseTransientBottomBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noInternetSnackBar");
                    throw null;
                }
                baseTransientBottomBar.dismiss();
                // RunnableTask kind 1 performs the same dismissal from a posted task.
                break;

            case 1:
                MainActivity mainActivity = (MainActivity) target;

                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Opens the link in whatever app handles ACTION_VIEW for it; startActivity throws
                // ActivityNotFoundException if no app does.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                        "https://publisher.example/")));
                break;

            case 2:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) target;
                Intrinsics.checkNotNullParameter(privacyPolicyActivity, "this$0");
                // finish() closes this activity; cases 2 and 4 do nothing else.
                privacyPolicyActivity.finish();
                break;

            case 3:
                UpdateAppActivity updateAppActivity = (UpdateAppActivity) target;
                Intrinsics.checkNotNullParameter(updateAppActivity, "this$0");
                // Sends the user to the app's store listing through the same ACTION_VIEW route as
                // case 1.
                updateAppActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
                break;

            case 4:
                UseConditionsActivity useConditionsActivity = (UseConditionsActivity) target;
                Intrinsics.checkNotNullParameter(useConditionsActivity, "this$0");
                useConditionsActivity.finish();
                break;

            case 5:
                ProductsFragment productsFragment = (ProductsFragment) target;
Intrinsics.checkNotNullParameter(productsFragment, "this$0");
                // Cases 5, 6, 7 and 10 read a viewModel field and throw the uninitialized-property
                // error if it is still null, before calling onRefresh.
                ProductsViewModel productsViewModel = productsFragment.viewModel;
                if (productsViewModel != null) {
                    productsViewModel.onRefresh();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            case 6:
                SingleCategoryActivity singleCategoryActivity = (SingleCategoryActivity) target;

                Intrinsics.checkNotNullParameter(singleCategoryActivity, "this$0");
                SingleCategoryViewModel singleCategoryViewModel =
                        singleCategoryActivity.viewModel;
                if (singleCategoryViewModel != null) {
                    singleCategoryViewModel.onRefresh();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            case 7:
                SingleTagActivity singleTagActivity = (SingleTagActivity) target;

                Intrinsics.checkNotNullParameter(singleTagActivity, "this$0");
                SingleTagViewModel singleTagViewModel =
                        singleTagActivity.viewModel;
                if (singleTagViewModel != null) {
                    singleTagViewModel.onRefresh();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            case 8:
                ForYouFragment forYouFragment = (ForYouFragment) target;

                Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
                // Cases 8 and 9 get their view model through getViewModel() rather than a field,
                // so no uninitialized check is made here.
                forYouFragment.getViewModel().onRefresh();
                break;

            case 9:
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                notificationsFragment.getViewModel().onRefresh();
                break;

            case 10:
                PersonalCategoriesFragment personalCategoriesFragment = (PersonalCategoriesFragment) target;


                Intrinsics.checkNotNullParameter(personalCategoriesFragment, "this$0");
                PersonalCategoriesViewModel personalCategoriesViewModel =
                        personalCategoriesFragment.viewModel;
                if (personalCategoriesViewModel != null) {
                    personalCategoriesViewModel.onRefresh();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            case 11:
                SavedArticlesViewModel savedArticlesViewModel = (SavedArticlesViewModel) target;

                Intrinsics.checkNotNullParameter(savedArticlesViewModel, "$viewModel");
                savedArticlesViewModel.onRefresh();
                break;

            case 12:
                SearchActivity searchActivity = (SearchActivity) target;


                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                SearchViewModel searchViewModel =
                        searchActivity.viewModel;
                if (searchViewModel != null) {
                    // Reruns the search with the activity's current query text, passing 0 as the
                    // first argument.
                    searchViewModel.search(0, searchActivity.getQuery());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            case 13:
                VideosFragment videosFragment = (VideosFragment) target;


                Intrinsics.checkNotNullParameter(videosFragment, "this$0");
                // The view model comes from the fragment's binding; Intrinsics.checkNotNull throws
                // NullPointerException if the binding holds none, so onRefresh is only reached
                // with a value.
                VideosViewModel videosViewModel = videosFragment.getBinding().viewModel;

                Intrinsics.checkNotNull(videosViewModel);

                videosViewModel.onRefresh();
                break;
        }
    }
}
