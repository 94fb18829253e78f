/*
 * Extracts PDF text for search: kind 0 reads each page of the activity's PDF with iText, stores
 * each page's trimmed text reversed in pageTexts, sets textLoaded and posts kind 1 to the UI
 * thread, which shows the search menu item. PdfSearchListener matches against this reversed text.
 */
package app.ui.listeners2;

import com.ixratix.mit.ui.activities.PdfActivity;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;


public final class PdfTextLoader implements Runnable {

    public final int kind;
    public final PdfActivity activity;

    public PdfTextLoader(PdfActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PdfActivity pdfActivity = activity;

                Intrinsics.checkNotNullParameter(pdfActivity, "this$0");
                try {
                    PdfReader reader = new PdfReader(pdfActivity.getPdfFile().getAbsolutePath());
                    try {
                        int pageCount = reader.getNumberOfPages();
                        int page = 0;
                        // iText numbers pages from 1, so the counter is incremented before
                        // extraction: a 3-page file reads pages 1, 2, 3 into list indexes 0, 1, 2.
                        while (page < pageCount) {
                            page++;
                            String pageText = StringsKt.trim((CharSequence) PdfTextExtractor.getTextFromPage(reader,
                                    page)).toString();
                            // Texts are appended, not replaced, so running this twice for one file
                            // would list each page twice.
                            pdfActivity.pageTexts.add(new StringBuilder(pageText).reverse().toString());
                        }
                    } finally {
                        // close the reader, also when a page fails
                        reader.close();
                    }
                    // Reached only when all pages were read; after any exception the trace is
                    // printed, kind 1 is not posted, and pages read before the failure stay in the
                    // list.
                    pdfActivity.textLoaded = true;
                    pdfActivity.runOnUiThread(new PdfTextLoader(pdfActivity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                PdfActivity pdfActivity3 = activity;
                Intrinsics.checkNotNullParameter(pdfActivity3, "this$0");
                // If the menu item does not exist yet, nothing is shown.
                if (pdfActivity3.searchMenuItem != null) {
                    pdfActivity3.getSearchMenuItem().setVisible(true);
                    break;
                }
                break;
        }
    }
}
