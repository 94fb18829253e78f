/*
 * Shows magazine covers in a single row type by loading each item's imageUrl into the row's
 * ImageView. Every bind attaches a new ActionClickListener built from this adapter and the holder.
 * items and clickListener are public properties of the adapter.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImageLoader
import app.model.MagazineModel
import app.ui.listeners.ViewBinder
import com.ixratix.mit.R
import java.util.ArrayList

class ProductAdapter(
    private val context: Context,
    val items: ArrayList<MagazineModel>,
    val clickListener: ViewBinder?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        holder as ProductViewHolder
        ImageLoader.loadImageSimple(items[holder.adapterPosition].imageUrl, context, holder.productImage,
            false)
        // A new listener on each bind replaces the one left from the row's previous item.
        holder.productImage.setOnClickListener(ActionClickListener(this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(context).inflate(R.layout.product_row,
                parent, false))
    }

    class ProductViewHolder(root:View): RecyclerView.ViewHolder(root){
        /**
         * The !! throws when the holder is created if the layout has no iv_product_image.
         */
        val productImage = root.findViewById<ImageView>(R.id.iv_product_image)!!
    }

}
