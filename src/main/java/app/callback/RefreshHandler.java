package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh callback as the data-binding compiler generates it: hands the refresh to the
 * binding with the id of the expression that asked for it.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshListener mListener;
    /**
     * The source id lets one listener serve several refresh layouts and tell them apart.
     */
    final int mSourceId;

    public RefreshHandler(RefreshListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        // The refresh is handed on with the id given at construction.
        mListener.onRefresh(mSourceId);
    }

    public interface RefreshListener {
        void onRefresh(int sourceId);
    }
}
