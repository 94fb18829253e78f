/*
 * Builds plain-text share intents for articles and videos, resizes a TextView's compound
 * drawables, switches an EditText's horizontal gravity depending on whether it holds text, and
 * pulls a video id out of a URL. Both share methods run the same steps in the same order. They
 * create an ACTION_SEND intent and tag it with the calling package and, when the context unwraps
 * to an Activity, the calling activity, each under both androidx and support-library keys. They
 * then set the subject and body, clear any stream, clip data and read-URI grant, and start the
 * intent through a chooser. GravityTextWatcher keeps a reference to the EditText it changes and is
 * attached through attachGravityWatcher.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import app.model.Article
import app.model.Video
import com.ixratix.mit.R
import java.util.Locale
import java.util.regex.Pattern

object ContentHelper {

    // Resizes every compound drawable to a square of 140 * globalScale pixels and sets a small horizontal padding
    fun scaleCompoundDrawables(view: TextView, globalScale: Float = .6.toFloat()) {
        // With the default scale, 140 * 0.6 truncates to 84, so each drawable becomes an 84 by 84
        // pixel square.
        val iconSize = 140
        val newDrawables: Array<Drawable?> = arrayOfNulls(4)
        // i advances for every slot, null or not, so each drawable returns to its own position
        // (start, top, end, bottom) and empty slots stay null.
        var i = 0

        view.compoundDrawablesRelative.forEach {
            if (it != null) {
                // apply changes the bounds of the existing drawable in place and returns that same
                // object.
                newDrawables[i] = it.apply {
                    setBounds(0, 0, (iconSize * globalScale).toInt(), (iconSize * globalScale).toInt())
                }
            }

            i++
        }

        view.setCompoundDrawablesRelative(newDrawables[0], newDrawables[1], newDrawables[2], newDrawables[3])
        // These paddings are raw pixels, not density-independent units.
        view.setPaddingRelative(8, 0, 8, 0)
    }

    // Walks the context wrappers until an Activity is found
    private fun findActivity(context: Context): Activity? {
        var current = context
        // An Activity is itself a ContextWrapper, so it is caught inside the loop; the loop ends
        // with null once a context is not a wrapper.
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    fun shareArticle(context: Context, articleModel: Article) {
        val sendIntent = Intent().setAction(Intent.ACTION_SEND)

        // Any context gives the package name; findActivity below unwraps a wrapper for the activity.
        sendIntent.putExtra(
            "androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName
        )
        sendIntent.putExtra(
            "android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName
        )

        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        // Without an Activity in the wrapper chain, only the calling-package extras are set.
        findActivity(context)?.let { activity ->
            val component = activity.componentName
            sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component)
            sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", component)
        }

        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_prompt));
        // The body is the title, a newline, then a link that ends with the article id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, articleModel.title + "\nhttps://news.example/?p=" + articleModel.id)

        (sendIntent.setAction(Intent.ACTION_SEND)).removeExtra(Intent.EXTRA_STREAM)
        // Together with the stream removal above and the flag mask below, this leaves the chooser
        // nothing to share but the text extras.
        sendIntent.clipData = null
        sendIntent.flags = sendIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

        // Open the chooser modal
        val shareIntent: Intent = Intent.createChooser(sendIntent, null).apply {
            putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_APP_ID")
        }

        context.startActivity(shareIntent)
    }

    fun shareVideo(context: Context, videoModel: Video) {
        val sendIntent = Intent().setAction(Intent.ACTION_SEND)

        sendIntent.putExtra(
            "androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName
        )
        sendIntent.putExtra(
            "android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName
        )

        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        findActivity(context)?.let { activity ->
            val component = activity.componentName
            sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component)
            sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", component)
        }

        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_prompt));
        // lowercase is applied only to the fixed link string, not to the title or arabicName,
        // which are appended unchanged.
        sendIntent.putExtra(Intent.EXTRA_TEXT, videoModel.title + "\nhttps://news.example/فيديو/".lowercase(Locale.getDefault()) + videoModel.arabicName)

        (sendIntent.setAction(Intent.ACTION_SEND)).removeExtra(Intent.EXTRA_STREAM)
        sendIntent.clipData = null
        sendIntent.flags = sendIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

        // Open the chooser modal
        val shareIntent = Intent.createChooser(sendIntent, null).apply {
            // Here the application-id extra carries the package name.
            putExtra("com.facebook.platform.extra.APPLICATION_ID", context.packageName)
        }

        context.startActivity(shareIntent)
    }

    fun attachGravityWatcher(text: EditText) {
        // Each call adds another watcher, and nothing here removes one.
        text.addTextChangedListener(GravityTextWatcher(text))
    }

    class GravityTextWatcher(private val text: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * Typing the first character switches the field from right to left alignment; deleting the
         * last character switches it back.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length > 0) {
                text.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            } else {
                text.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    fun extractYoutubeIdOLD(raw_url: String): String? {
        var url = raw_url;
        // Patterns are tried in order and the first match wins. For example, after the host is
        // stripped, "watch?v=abc&t=1" matches the first pattern and yields "abc".
        val patterns: Array<String?> = arrayOf("\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9\\-]*)");
        val host_pattern = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/")
        val host_matcher = host_pattern.matcher(url)
        if (host_matcher.find()) {
            // replace removes every occurrence of the matched prefix text, not only the one at the
            // start.
            url = url.replace(host_matcher.group(), "")
        }

        for (s in patterns) {
            val pattern = Pattern.compile(s!!)
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                // The last pattern accepts zero characters, so input that starts with no letter,
                // digit or hyphen, such as "%%", yields an empty string.
                var id = matcher.group(1)
                if (id != null) {
                    val p = Pattern.compile("</p>")
                    val m = p.matcher(id)
                    // Removes every literal "</p>" from the captured id.
                    id = m.replaceAll("")
                }
                return id
            }
        }
        return null
    }
}
