/*
 * Opens the item that a received link points to: it pulls an id out of the intent's URI, asks
 * ReceiveLinkViewModel for that item's data, then starts the matching screen and finishes. Results
 * come back through two Listener callbacks. onDataChanged checks the returned JSON text for a
 * video or article id field and launches VideoActivity or ArticleDetailsActivity. onItemChanged
 * shows a message for codes -101 and 1 and then closes the activity.
 */
package com.ixratix.mit.ui.main_screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.ixratix.mit.R
import com.ixratix.mit.models.ArticleModel
import com.ixratix.mit.models.VideoModel
import com.ixratix.mit.ui.activities.BaseActivity
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity
import app.binding.SplashBaseBinding
import app.categories.CategoriesViewModelFactory
import app.categories.ReceiveLinkViewModel
import org.kodein.di.generic.instance
import app.presenter.Listener
import app.util.ViewUtils
import app.util.showMessage

class ReceiveLinkActivity : BaseActivity(), Listener {

    private lateinit var binding: SplashBaseBinding
    private lateinit var viewModel: ReceiveLinkViewModel
    private val factory: CategoriesViewModelFactory by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status and navigation bars while the link resolves.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recieve_link)
        binding.viewModel = ViewModelProvider(this, factory).get(ReceiveLinkViewModel::class.java)
        viewModel = binding.viewModel as ReceiveLinkViewModel
        // This is set before either fetch path runs, so the callbacks reach this activity.
        viewModel.listener = this
        // The launching intent must carry a data URI, as the non-null cast requires.
        val link = (intent?.data as Uri).toString()
        // result is not used
        ReceiveLinkActivity::class.java.name.split(*charArrayOf()).last()
        if (link.contains("")) {
            val linkId = link.split(*charArrayOf()).last()
            // This path waits 500 ms on the main thread before fetching, while the other path
            // fetches at once.
            Handler().postDelayed({ viewModel.fetchLinkDeepData(linkId) }, 500L)
        } else {
            var linkId = link.split("").last()
            if (linkId.contains(""))
                linkId = linkId.split("").last()
            // Keeps only the text before the first slash, so "abc/def" becomes "abc".
            if (linkId.contains("/"))
                linkId = linkId.split("/").first()
            linkId.replace("/", "")
            viewModel.fetchLinkDeepData(linkId)
        }
    }

    override fun onItemChanged(param: Any?) {
        if (param == -101)
            showMessage(this@ReceiveLinkActivity, R.string.error_generic)
        else if (param == 1)
            showMessage(this@ReceiveLinkActivity, R.string.no_internet)
        // Every code closes the activity, including codes that show no message.
        finish()
    }

    override fun onDataChanged(data: Any?,param: Any?) {
        val jsonData = data.toString()
        // Only code 101 is handled. The JSON is checked by field name, so a payload with neither
        // field starts nothing and leaves the activity open.
        if (param == 101) {
            if (jsonData.contains("Video_id")) {
                val intent = Intent(this, VideoActivity::class.java)
                // The whole parsed VideoModel goes into the intent as a Parcelable extra under the
                // YOUTUBE_VIDEO_ID key.
                val youtubeId = Gson().fromJson(jsonData, VideoModel::class.java)
                intent.putExtra("YOUTUBE_VIDEO_ID", youtubeId as Parcelable)
                startActivity(intent)
                finish()
            } else if (jsonData.contains("Article_id")) {
                // The article is parsed from the same JSON text and passed to
                // ArticleDetailsActivity.newIntent.
                startActivity(ArticleDetailsActivity.newIntent(this, Gson().fromJson(jsonData, ArticleModel::class.java), ""))
                finish()
            }
        }
    }
}
