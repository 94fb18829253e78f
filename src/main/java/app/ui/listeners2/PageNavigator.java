/*
 * Click handler for the PDF screen's step buttons: kind 0 moves one page back and any other kind
 * one page forward, relative to the activity's currentPage.
 */
package app.ui.listeners2;

import android.view.View;

import com.ixratix.mit.ui.activities.PdfActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageNavigator implements View.OnClickListener {

    public final int kind;
    public final PdfActivity activity;

    public PageNavigator(PdfActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {

            case 0:
                PdfActivity pdfActivity2 = activity;
                Intrinsics.checkNotNullParameter(pdfActivity2, "this$0");
                // No bounds check here: from page 0 this passes -1, and from the last page it
                // passes one past the end.
                pdfActivity2.goToPage(activity.currentPage - 1);
                break;

            default:
                PdfActivity pdfActivity1 = activity;
                Intrinsics.checkNotNullParameter(pdfActivity1, "this$0");
                pdfActivity1.goToPage(activity.currentPage + 1);
                break;
        }
    }
}
