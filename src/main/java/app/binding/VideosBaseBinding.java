/*
 * Abstract data-binding base for a video list with swipe refresh, error and progress views and a
 * title, holding a VideosViewModel; the constructor keeps only swipeRefresh, and a subclass
 * implements setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accountsettings.VideosViewModel;

public abstract class VideosBaseBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public VideosViewModel viewModel;
    public VideosBaseBinding(Object bindingComponent, View root, int localFieldCount
        , View errorLayout, View progressLayout, androidx.recyclerview.widget.RecyclerView videosList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        //views
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setViewModel(VideosViewModel viewModel);

}
