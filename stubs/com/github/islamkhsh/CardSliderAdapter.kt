// Stand-in for islamkhsh's CardSliderAdapter (see CardSliderViewPager.kt): each card inflates the
// layout the subclass names for its position and is bound by the subclass.
package com.github.islamkhsh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class CardSliderAdapter<T>(private val items: ArrayList<T>) :
    RecyclerView.Adapter<CardSliderAdapter.CardViewHolder>() {

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun getItemContentLayout(position: Int): Int

    abstract fun bindView(position: Int, view: View, item: T?)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getItemContentLayout(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) =
        bindView(position, holder.itemView, items.getOrNull(position))
}
