/*
 * Restores the PDF screen's page-number field when it loses focus while empty, so an edit left
 * blank is replaced by the page the viewer actually shows.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.EditText;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixratix.mit.R;
import com.ixratix.mit.ui.activities.PdfActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageNumberFocusListener implements View.OnFocusChangeListener {

    public final PdfActivity activity;

    public PageNumberFocusListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        PdfActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only focus loss with an empty field is handled; a typed number, or gaining focus, leaves
        // the text as it is.
        if (!z) {
            // The viewer's page index starts at 0, so index 4 is written back as 5; the field's
            // tag is set to an empty string for the setText call and reset to null after it.
            if (Intrinsics.areEqual(((EditText) activity.findCachedViewById(R.id.current_page)).getText().toString(), "")) {
                ((EditText) activity.findCachedViewById(R.id.current_page))
                        .setTag("");
                ((EditText) activity
                        .findCachedViewById(R.id.current_page))
                        .setText(String.valueOf(((PDFView) activity.findCachedViewById(R.id.pdf_reader))
                                .getCurrentPage() + 1));
                ((EditText) activity.findCachedViewById(R.id.current_page))
                        .setTag(null);
            }
        }
    }
}
