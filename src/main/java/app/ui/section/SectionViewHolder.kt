/*
 * Shows one section row in a RecyclerView: clicks on the card, the section name and the load
 * button all go to one handler, which passes the clicked view, its parent and this row's category
 * to the optional binder.
 */
package app.ui.section

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.model.Category
import app.ui.listeners.ViewBinder
import com.ixratix.mit.R

class SectionViewHolder(view: View,
                        val nestedOnClick: ViewBinder?,
                        val categories: ArrayList<Category>)
    : RecyclerView.ViewHolder(view), View.OnClickListener{

    var cardRoot: CardView
    var sectionName: TextView

    init{
        cardRoot = itemView.findViewById(R.id.crd_root)
        cardRoot.setOnClickListener(this)

        sectionName = itemView.findViewById(R.id.tv_section_name)
        sectionName.setOnClickListener(this)

        itemView.findViewById<Button>(R.id.btn_load_articles).setOnClickListener(this)


    }


    override fun onClick(v: View) {
        val parent = v.parent as ViewGroup
        // The row position indexes categories, so that list must match the adapter's rows; a null
        // binder makes clicks do nothing.
        nestedOnClick?.bindView(v, parent, categories[adapterPosition])
    }


}
