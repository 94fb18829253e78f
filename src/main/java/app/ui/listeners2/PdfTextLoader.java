package app.ui.listeners2;

import pdftext.ListUtilsKt;

import com.ixratix.mit.ui.activities.PdfActivity;
import com.itextpdf.text.ExceptionConverter;

import java.io.IOException;
import java.util.ArrayList;

import strings.StringHelpers;

import kotlin.jvm.internal.Intrinsics;

import pdf.PageReference;

/**
 * kind 0 reads page text from the PDF in the background. Any other kind shows the search item on
 * the UI thread.
 */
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
                    com.itextpdf.text.pdf.c_2 reader = new com.itextpdf.text.pdf.c_2(pdfActivity.getPdfFile().getAbsolutePath());
                    com.itextpdf.text.pdf.c_2.b_2 readerInfo = reader.i;
                    ArrayList<PageReference> pages = readerInfo.b;
                    // Uses the page list size when the list exists, otherwise the stored count.
                    int pageCount = pages != null ? pages.size() : readerInfo.c;
                    int page = 0;
                    // The counter goes up before extraction, so pages are read as 1 to pageCount.
                    // For 3 pages the calls get 1, 2, 3.
                    while (page < pageCount) {
                        page++;
                        String pageText = StringHelpers.trim(ListUtilsKt.getTextFromPage(reader,
                                page)).toString();
                        // Stores each page's text reversed, so pageTexts index 0 holds page 1.
                        pdfActivity.pageTexts.add(new StringBuilder(pageText).reverse().toString());
                    }
                    // close the reader
                    try {
                        reader.a.b.a();
                    } catch (IOException e) {
                        // A close failure is wrapped and falls into the outer catch, so textLoaded
                        // stays false.
                        throw new ExceptionConverter(e);
                    }
                    // Set only after every page was read and the reader closed. After a failure
                    // part way through, pageTexts may hold only some pages.
                    pdfActivity.textLoaded = true;
                    pdfActivity.runOnUiThread(new PdfTextLoader(pdfActivity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                PdfActivity pdfActivity3 = activity;
                Intrinsics.checkNotNullParameter(pdfActivity3, "this$0");
                // The menu item may not exist yet, and then nothing is shown.
                if (pdfActivity3.searchMenuItem != null) {
                    pdfActivity3.getSearchMenuItem().setVisible(true);
                    break;
                }
                break;
        }
    }
}
