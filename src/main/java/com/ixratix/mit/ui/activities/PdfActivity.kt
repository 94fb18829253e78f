/*
 * Shows a magazine PDF after fetching it on a background thread. onCreate sets up the toolbar, the
 * previous/next buttons and the page field, then starts the download into the cache directory. On
 * success, the viewer loads on the UI thread and PdfTextLoader starts on another thread; on
 * failure, an error toast shows and the screen closes. Page changes and the page field update each
 * other, with the field's tag marking text the screen writes itself so it does not jump again.
 */
package com.ixratix.mit.ui.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.model.MagazineModel
import app.ui.listeners2.PageJumpLongClickListener
import app.ui.listeners2.PageNavigator
import app.ui.listeners2.PageNumberFocusListener
import app.ui.listeners2.PdfSearchListener
import app.ui.listeners2.PdfTextLoader
import app.util.hide
import com.github.barteksc.pdfviewer.PDFView
import com.ixratix.mit.R
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The magazine reader: downloads the magazine's PDF (extra PRODUCT), shows it page by page with
 * previous/next (a long press jumps to the first/last page) and a page number field, and, once
 * every page's text is read, searches it.
 */
class PdfActivity : BaseActivity() {

    /**
     * One file per magazine id in the cache directory; each opening downloads it again and
     * overwrites it.
     */
    lateinit var pdfFile: File
    @JvmField
    val pageTexts = ArrayList<String>()
    @JvmField
    var textLoaded = false
    lateinit var searchMenuItem: MenuItem
    @JvmField
    var currentPage = 0
    @JvmField
    var pages: List<Int> = emptyList()

    /**
     * Each view is looked up once and then kept for the activity's lifetime.
     */
    private val viewCache = HashMap<Int, View>()

    fun findCachedViewById(viewId: Int): View? =
        viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        // If the screen is started without a PRODUCT extra, it throws here.
        val magazine = intent.getParcelableExtra<MagazineModel>("PRODUCT")!!
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = magazine.name
        findCachedViewById(R.id.btn_previous)!!.apply {
            setOnClickListener(PageNavigator(this@PdfActivity, 0))
            setOnLongClickListener(PageJumpLongClickListener(this@PdfActivity, 0))
        }
        findCachedViewById(R.id.btn_next)!!.apply {
            setOnClickListener(PageNavigator(this@PdfActivity, 1))
            setOnLongClickListener(PageJumpLongClickListener(this@PdfActivity, 1))
        }
        val pageField = findCachedViewById(R.id.current_page) as EditText
        pageField.onFocusChangeListener = PageNumberFocusListener(this)
        pageField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // A tag marks text the screen wrote itself.
                if (pageField.tag == null) s.toString().toIntOrNull()?.let { goToPage(it - 1) }
            }
        })
        pdfFile = File(cacheDir, "magazine-${magazine.magazineId}.pdf")
        // execute() blocks, so the download runs off the main thread.
        Thread { download(magazine.pdfUrl) }.start()
    }

    private fun download(url: String) {
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                // The whole body is read into memory and then written to the file in one go.
                pdfFile.writeBytes(response.body!!.bytes())
            }
            // The viewer is posted only after the file is fully written, and the text loader
            // starts at the same point.
            runOnUiThread { show() }
            Thread(PdfTextLoader(this, 0)).start()
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread {
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Once the viewer reports its page count, pages becomes 0 to count - 1 and the label shows the
     * total. A 12-page file gives 0..11 and "/ 12".
     */
    private fun show() {
        findCachedViewById(R.id.progress)!!.hide()
        (findCachedViewById(R.id.pdf_reader) as PDFView).fromFile(pdfFile)
            .defaultPage(0)
            .onPageChange(PdfSearchListener(this, 0))
            .onLoad { count ->
                pages = (0 until count).toList()
                (findCachedViewById(R.id.page_count) as TextView).text = "/ $count"
            }
            .load()
    }

    /** Shows page [page], counted from 0; pages outside the magazine are not shown. */
    fun goToPage(page: Int) = (findCachedViewById(R.id.pdf_reader) as PDFView).jumpTo(page)

    /** Shows page [page] of [pageCount] in the page field. */
    fun showPageNumber(page: Int) {
        // Pages are counted from 0, so page 0 appears as 1, and typing 1 jumps to goToPage(1 - 1),
        // page 0.
        currentPage = page
        val pageField = findCachedViewById(R.id.current_page) as EditText
        // Setting the tag around setText makes the field's watcher skip this text, so showing a
        // page does not trigger another jump.
        pageField.tag = ""
        pageField.setText((page + 1).toString())
        pageField.tag = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf_reader, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        // The search item starts visible only if textLoaded is already true when the menu is
        // built.
        searchMenuItem.isVisible = textLoaded
        (searchMenuItem.actionView as SearchView).setOnQueryTextListener(PdfSearchListener(this, 1))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the reader; the item is still passed on to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
