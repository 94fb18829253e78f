package app.ui.listeners2;

import androidx.appcompat.widget.SearchView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.ixratix.mit.ui.activities.PdfActivity;

import java.util.Locale;

/**
 * The kind argument is accepted but not stored. A search goes to the first page whose text holds
 * the query; a page change shows the new page number.
 */
public final class PdfSearchListener implements SearchView.OnQueryTextListener,
        OnPageChangeListener {

    public final PdfActivity activity;

    public PdfSearchListener(PdfActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        for (int page = 0; page < activity.pageTexts.size(); page++) {
            // The texts are stored reversed, for right-to-left pages.
            String text = activity.pageTexts.get(page).toLowerCase(Locale.ROOT);
            if (!wanted.isEmpty() && (text.contains(wanted) || new StringBuilder(text).reverse().toString().contains(wanted))) {
                activity.goToPage(page);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.showPageNumber(page);
    }
}
