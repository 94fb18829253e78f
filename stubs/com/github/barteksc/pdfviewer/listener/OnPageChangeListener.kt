// Stand-in for barteksc's page-change listener (see ../PDFView.kt).
package com.github.barteksc.pdfviewer.listener

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}
