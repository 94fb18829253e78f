package app.ui.listeners2;

import androidx.appcompat.widget.SearchView;

import com.ixratix.mit.ui.activities.PdfActivity;

import viewer.PdfViewerListener;

/**
 * The kind argument is accepted but not stored.
 */
public final class PdfSearchListener implements SearchView.k_2,
        PdfViewerListener {

    public final PdfActivity activity;

    public PdfSearchListener(PdfActivity activity, int kind) {
        this.activity = activity;
    }
}
