/*
 * Handles two click actions on the home screen, picked by action code: 0 asks the home view model
 * to refresh, and any other code opens the publisher's site in a browser through an ACTION_VIEW
 * intent.
 */
package app.categories;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixratix.mit.ui.main_screens.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeViewModel homeViewModel = homeFragment.viewModel;
                if (homeViewModel != null) {
                    homeViewModel.onRefresh();
                    return;
                } else {
                    // viewModel was never set, so this throws UninitializedPropertyAccessException
                    // and the throw after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every code other than 0 takes this branch.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/")));
                return;
        }
    }

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }
}
