/*
 * Loads an image from a URL into an ImageView with Picasso and shows a spinning circular progress
 * drawable, tinted with the primary color, until the load ends. loadImageSimple is the same call
 * without a callback.
 */
package app.helpers

import android.content.Context
import android.graphics.Paint
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.ixratix.mit.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

object ImageLoader {
    fun loadImage(imgUrl: String, context: Context, imageView: ImageView, listener: Callback?, placeholder: Boolean) {
        val picasso = Picasso.get()

        val creator = picasso.load(imgUrl)

        // When true, the image is resized to fit the view and center-cropped; the spinner is shown
        // either way.
        if (placeholder) {
            creator.fit()
            creator.centerCrop()
        }

        val progressDrawable = CircularProgressDrawable(context)
        progressDrawable.setStrokeWidth(5f)
        progressDrawable.setStrokeCap(Paint.Cap.ROUND)
        progressDrawable.setCenterRadius(30f)
        progressDrawable.setColorSchemeColors(context.getColor(R.color.colorPrimary))
        // Starting the drawable makes it animate while it is shown as the placeholder.
        progressDrawable.start()
        creator.placeholder(progressDrawable)

        // listener may be null; otherwise Picasso reports success or error to it.
        creator.into(imageView, listener)
    }

    fun loadImageSimple(imgUrl: String, context: Context, imageView: ImageView, placeholder: Boolean) = loadImage(imgUrl, context, imageView, null, placeholder)
}
