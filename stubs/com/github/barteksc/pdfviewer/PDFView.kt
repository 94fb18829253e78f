// Stand-in for barteksc's android-pdf-viewer (com.github.barteksc.pdfviewer), which is not served;
// its renderer draws pages with native PDFium. This view loads a file, counts its pages with iText,
// keeps the current page, jumps between pages and calls the page-change and load listeners. It
// shows the page number instead of the page's picture.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.itextpdf.text.pdf.PdfReader
import java.io.File

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pageLabel = TextView(context).apply { gravity = Gravity.CENTER }
    private var pageChangeListener: OnPageChangeListener? = null

    var currentPage = 0
        private set
    var pageCount = 0
        private set

    init {
        addView(pageLabel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun fromFile(file: File) = Configurator(file)

    @JvmOverloads
    fun jumpTo(page: Int, withAnimation: Boolean = false) {
        if (pageCount == 0) return
        currentPage = page.coerceIn(0, pageCount - 1)
        pageLabel.text = "${currentPage + 1} / $pageCount"
        pageChangeListener?.onPageChanged(currentPage, pageCount)
    }

    inner class Configurator internal constructor(private val file: File) {
        private var defaultPage = 0
        private var onPageChange: OnPageChangeListener? = null
        private var onLoad: OnLoadCompleteListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }

        fun onPageChange(listener: OnPageChangeListener) = apply { onPageChange = listener }

        fun onLoad(listener: OnLoadCompleteListener) = apply { onLoad = listener }

        /**
         * Here the file is read on the calling thread and onLoad runs before load returns; the
         * library loads in the background.
         */
        fun load() {
            val reader = PdfReader(file.absolutePath)
            pageCount = try { reader.numberOfPages } finally { reader.close() }
            pageChangeListener = onPageChange
            onLoad?.loadComplete(pageCount)
            jumpTo(defaultPage)
        }
    }
}
