/*
 * Shows categories as clickable cards, each with a name and a logo, in a RecyclerView. Each holder
 * finds its views once when created and is rebound as it scrolls back into view. updateCategories
 * replaces the list and lets DiffUtil report only the positions that changed. Clicks pass the
 * bound category to the callback given to the constructor.
 */
package com.renmerio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.renmerio.app.R
import com.renmerio.app.data.model.DynamicCategory
import com.google.android.material.card.MaterialCardView
import unnamed.ViewUtils

/**
 * categories is the only data behind onBindViewHolder and getItemCount, so it should change only
 * together with a notify call, as updateCategories does.
 */
class DynamicCategoryAdapter(
    private var categories: List<DynamicCategory> = emptyList(),
    private val onCategoryClick: (DynamicCategory) -> Unit
) : RecyclerView.Adapter<DynamicCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardCategory: MaterialCardView = itemView.findViewById(R.id.cardCategory)
        private val tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)
        private val ivLogo: ImageView = itemView.findViewById(R.id.ivCategoryIcon)

        fun bind(category: DynamicCategory) {
            tvCategoryName.text = category.name

            // A TextView marquee only runs while the view is selected, so this lets long names
            // scroll if the layout uses that ellipsize mode.
            tvCategoryName.isSelected = true
            
            if (!category.logo.isNullOrEmpty()) {
                // A recycled holder may still carry the accent tint from the fallback branch,
                // which would otherwise colour the loaded logo.
                ivLogo.clearColorFilter()
                Glide.with(itemView.context)
                    .load(category.logo)
                    .placeholder(R.drawable.ic_tv)
                    .transition(DrawableTransitionOptions.withCrossFade(19))
                    .into(ivLogo)
            } else {
                // A logo still loading for the holder's earlier item would replace the fallback.
                Glide.with(itemView.context).clear(ivLogo)
                ivLogo.setImageResource(R.drawable.ic_tv)
                ivLogo.setColorFilter(itemView.context.getColor(R.color.accent))
            }

            // The listener is set again on each bind so a click reports the category now shown,
            // not the one from an earlier bind of this recycled holder.
            cardCategory.setOnClickListener {
                onCategoryClick(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dynamic_category, parent, false)

        // This runs once per inflated view, not on every bind.
        ViewUtils.applyTouchEffect(view)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    fun updateCategories(newCategories: List<DynamicCategory>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = categories.size
            override fun getNewListSize() = newCategories.size
            // The api field is the identity, so a category whose api stays the same is moved or
            // updated in place rather than removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return categories[oldItemPosition].api == newCategories[newItemPosition].api
            }
            // This uses DynamicCategory's own equality, so which fields count as a content change
            // depends on its equals.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return categories[oldItemPosition] == newCategories[newItemPosition]
            }
        }
        // The diff must be computed before categories is reassigned, because the callback reads
        // the old list through this.categories; swapping first would compare the new list with
        // itself.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.categories = newCategories
        diffResult.dispatchUpdatesTo(this)
    }
}
