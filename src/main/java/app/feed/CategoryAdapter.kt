/*
 * Shows categories as coloured cards. It passes clickListener and the category list to each
 * SectionViewHolder. Binding fills in the card colour and the name, and each row's view type comes
 * from its category.
 */
package app.feed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.Category
import app.ui.listeners.ViewBinder
import app.ui.section.SectionViewHolder
import com.ixratix.mit.R
import java.util.ArrayList

class CategoryAdapter(context: Context?, categories: ArrayList<Category>, clickListener: ViewBinder?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ViewBinder {

    /**
     * The adapter's own ViewBinder callback does nothing; clicks go through clickListener, which
     * each holder receives.
     */
    override fun bindView(v: View, group: ViewGroup?, o: Any?) { }
     val context = context
     val categories = categories
     val clickListener = clickListener

    override fun getItemCount() = categories.size

    /**
     * The category's type becomes the view type, but onCreateViewHolder ignores it and inflates
     * the same row layout for every type.
     */
    override fun getItemViewType(position: Int): Int = categories[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            val v = holder
            // An empty color string gets a dark card, so a recycled holder does not keep an
            // earlier row's color. Any other value must parse with Color.parseColor or binding
            // throws.
            if (categories[position].categoryColor != "") {
                v.cardRoot.setCardBackgroundColor(
                    Color.parseColor(categories[position]
                        .categoryColor)
                )
            } else v.cardRoot.setCardBackgroundColor(ContextCompat.getColor(v.cardRoot.context, R.color.fontDark))
            v.sectionName.text = categories[position].categoryName
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = SectionViewHolder(
        LayoutInflater.from(context).inflate(R.layout.category_row, parent, false),clickListener,categories
    )
}
