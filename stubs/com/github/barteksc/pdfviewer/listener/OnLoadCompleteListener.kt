// Stand-in for barteksc's load listener (see ../PDFView.kt).
package com.github.barteksc.pdfviewer.listener

fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
