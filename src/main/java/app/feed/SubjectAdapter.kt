/*
 * Shows category names as chips whose look follows each Category's selected flag: white text on a
 * filled red shape when selected, primary-colour text on a grey border otherwise. Tapping a name
 * sends its category to the optional ViewBinder. This adapter never changes selected, so a chip's
 * look only changes when the flag is updated and the row is bound again.
 */
package app.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Category
import app.ui.listeners.ViewBinder
import com.ixratix.mit.R
import java.util.ArrayList

class SubjectAdapter(
    private val activity: Activity,
    private val subjects: ArrayList<Category>,
    private val clickListener: ViewBinder?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = subjects.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SubjectViewHolder
        holder.subjectName.text = subjects[position].categoryName
        // Both branches set the text colour and the background, so a recycled chip loses the style
        // of its previous category.
        if (subjects[position].selected){
            holder.subjectName.setTextColor(activity.getColor(android.R.color.white))
            holder.subjectName.background = activity.getDrawable(R.drawable.rectangle_shape_filled_red)
        }
        else {
            holder.subjectName.setTextColor(activity.getColor(R.color.colorPrimary))
            holder.subjectName.background = activity.getDrawable(R.drawable.mit_edit_text_grey_border)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SubjectViewHolder(activity.layoutInflater.inflate(R.layout.subject_row, parent, false))

    inner class SubjectViewHolder(root:View): RecyclerView.ViewHolder(root), View.OnClickListener{

        val subjectName: TextView = root.findViewById(R.id.tv_subject_name)

        init {
            // Only the name view takes clicks, so it is the v that reaches onClick.
            subjectName.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The category is looked up by adapterPosition at tap time; a null listener makes the
            // tap do nothing.
            clickListener?.bindView(v, v.parent as ViewGroup, subjects[adapterPosition])
        }

    }

}
