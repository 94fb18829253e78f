/*
 * Long-press handler for the PDF screen that jumps to an end of the document: kind 0 goes to the
 * first page and any other kind to the last; returning false leaves the long click unconsumed.
 */
package app.ui.listeners2;

import android.view.View;

import com.ixratix.mit.ui.activities.PdfActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageJumpLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final PdfActivity activity;

    public PageJumpLongClickListener(PdfActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {

            case 0:
                PdfActivity pdfActivity = activity;
                Intrinsics.checkNotNullParameter(pdfActivity, "this$0");
                pdfActivity.goToPage(0);
                return false;

            default:
                PdfActivity pdfActivity2 = activity;
                Intrinsics.checkNotNullParameter(pdfActivity2, "this$0");
                // The last index is pages.size() - 1, e.g. 12 pages gives 11; an empty list passes
                // -1.
                pdfActivity2.goToPage(activity.pages.size() - 1);
                return false;
        }
    }
}
