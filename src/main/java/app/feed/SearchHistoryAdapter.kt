/*
 * Lists past search queries as text rows. Each row has two click targets for the same query, the
 * add button and the whole row, told apart by the third SearchHistoryClickListener argument, 0 or
 * 1. The listeners are rebuilt on every bind, so a recycled row always carries its current query.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchQuery
import app.ui.listeners.ViewBinder
import com.ixratix.mit.R
import java.util.ArrayList

class SearchHistoryAdapter(val searchHistory: ArrayList<SearchQuery>, val clickListener:ViewBinder): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = searchHistory.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because only SearchHistoryViewHolder is ever created.
        holder as SearchHistoryViewHolder
        val query = searchHistory[holder.adapterPosition]
        holder.addAsQueryButton.setOnClickListener(SearchHistoryClickListener(this, query, 0))
        holder.rootLayout.setOnClickListener(SearchHistoryClickListener(this, query, 1))
        holder.queryText.text = query.query
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with parent.context, so the adapter needs no Context of its own.
        return SearchHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_history_row,
            parent, false
        ))
    }

    class SearchHistoryViewHolder(root:View): RecyclerView.ViewHolder(root){
        /**
         * Each !! throws while the holder is being created if the row layout lacks that view.
         */
        val addAsQueryButton = root.findViewById<ImageView>(R.id.add_as_query)!!
        val queryText = root.findViewById<TextView>(R.id.query)!!
        val rootLayout = root.findViewById<LinearLayout>(R.id.search_history_root)!!
    }

}
