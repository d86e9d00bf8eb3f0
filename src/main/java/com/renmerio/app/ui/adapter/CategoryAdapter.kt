/*
 * Shows category names as selectable cards and tracks one selected row by its index in
 * selectedPosition. The selection changes on a card click, through setSelectedPosition, or through
 * updateCategories, which resets it to the first row. Each of these paths rebinds the rows that
 * lose and gain the highlight, and bind restyles a card by comparing its position with
 * selectedPosition. Only a click reports back through onCategoryClick; the other two paths move
 * the highlight silently.
 */
package com.renmerio.app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.renmerio.app.R
import com.google.android.material.card.MaterialCardView

import unnamed.ScaleOnFocusListener

/**
 * categories is replaced only through updateCategories. Its diff treats two equal strings as the
 * same item, so duplicate names are not told apart.
 */
class CategoryAdapter(
    private var categories: List<String> = emptyList(),
    private val showIcon: Boolean = true,
    private val onCategoryClick: (String) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * This starts at 0 even when the list is empty, which is why getSelectedCategory checks the
     * size before indexing.
     */
    private var selectedPosition = 0

    /** Returns the currently selected category name, or "All" when nothing valid is selected */
    fun getSelectedCategory(): String =
        if (categories.isNotEmpty() && selectedPosition < categories.size)
            categories[selectedPosition]
        else "All"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        // The card can take D-pad or keyboard focus but not focus in touch mode, so a tap goes
        // straight to the click listener instead of first taking focus.
        view.isFocusable = true
        view.isFocusableInTouchMode = false
        view.setOnFocusChangeListener(ScaleOnFocusListener(1.05f))
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], position)
    }

    override fun getItemCount() = categories.size

    /**
     * Moves the highlight without calling onCategoryClick. Any index outside 0 until size is
     * ignored, and so is every index on an empty list; the current index is a no-op. For example,
     * with 0 selected, a call with 2 rebinds rows 0 and 2.
     */
    fun setSelectedPosition(position: Int) {
        if (position < 0 || position >= categories.size) return
        val oldPos = selectedPosition
        if (position != oldPos) {
            selectedPosition = position
            notifyItemChanged(oldPos)
            notifyItemChanged(selectedPosition)
        }
    }

    fun updateCategories(newCategories: List<String>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = categories.size
            override fun getNewListSize(): Int = newCategories.size
            // The name is both identity and content, so a name that only changed position is
            // reported as a move and is not rebound by the diff itself.
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = categories[oldPos] == newCategories[newPos]
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = categories[oldPos] == newCategories[newPos]
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        
        // The old selection is captured as a name, before the swap. Example: old [All, Football,
        // Tennis] with Tennis selected at 2 and new [All, Tennis]. Tennis moves to 1 with
        // unchanged content, so without the extra notify below, row 1 would keep its highlight
        // while row 0 should gain it.
        val oldSelected = categories.getOrNull(selectedPosition)
        categories = newCategories
        // The reset happens before dispatching, so any row the diff rebinds already sees the new
        // selection.
        selectedPosition = 0
        diffResult.dispatchUpdatesTo(this)
        // The diff rebinds only changed rows, so the old selection and the first row rebind here.
        categories.indexOf(oldSelected).takeIf { it > 0 }?.let { notifyItemChanged(it) }
        // Row 0 always holds the new selection, so it is refreshed here. For that reason the
        // takeIf above skips index 0, and it also skips -1, which means the old name is gone.
        if (categories.isNotEmpty()) notifyItemChanged(0)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardCategory: MaterialCardView = itemView.findViewById(R.id.cardCategory)
        private val ivCategoryIcon: ImageView = itemView.findViewById(R.id.ivCategoryIcon)
        private val tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)

        fun bind(categoryName: String, position: Int) {
            // Selection is read from adapter state at bind time, so a row restyles only when it is
            // notified.
            val isSelected = position == selectedPosition
            val context = itemView.context

            // The icon is matched on the lowercased name, and any name not listed gets the
            // question-box icon. It is set even when showIcon is false, in which case it is hidden
            // below.
            ivCategoryIcon.setImageResource(
                when (categoryName.lowercase()) {
                    "all" -> R.drawable.apps_24px
                    "football", "soccer" -> R.drawable.sports_soccer_24px
                    "cricket" -> R.drawable.sports_cricket_24px
                    "nfl", "afl", "american football", "rugby" -> R.drawable.sports_rugby_24px
                    "mma", "wwe", "boxing" -> R.drawable.sports_mma_24px
                    "baseball" -> R.drawable.sports_baseball_24px
                    "f1", "motorsport", "motogp" -> R.drawable.sports_motorsports_24px
                    "tennis" -> R.drawable.sports_tennis_24px
                    "nba", "basketball" -> R.drawable.sports_basketball_24px
                    "hockey", "ice hockey" -> R.drawable.sports_hockey_24px
                    "aussie rules", "australian rules football", "australian football" -> R.drawable.sports_football_24px
                    "ice skating" -> R.drawable.ice_skating_24px
                    "badminton" -> R.drawable.badminton_24px
                    else -> R.drawable.indeterminate_question_box_24px
                }
            )
            tvCategoryName.text = categoryName

            // Each branch sets background, stroke and visibility because holders are recycled and
            // would otherwise keep another row's styling. With showIcon, an unselected card shows
            // only its icon, and the name appears only on the selected card.
            if (showIcon) {
                ivCategoryIcon.visibility = View.VISIBLE
                if (isSelected) {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.brand_lime))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.brand_lime)
                    ivCategoryIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
                    tvCategoryName.visibility = View.VISIBLE
                    tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.surface))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.border)
                    ivCategoryIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_secondary))
                    // The text colour is not reset here because the name is hidden; the selected
                    // branch sets it before showing the name again.
                    tvCategoryName.visibility = View.GONE
                }
            } else {
                // Without icons every card shows its name, so the selection is shown by colour
                // alone.
                ivCategoryIcon.visibility = View.GONE
                tvCategoryName.visibility = View.VISIBLE
                if (isSelected) {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.brand_lime))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.brand_lime)
                    tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.surface))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.border)
                    tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                }
            }

            // The listener is replaced on each bind and captures this bind's categoryName.
            // Clicking the row that is already selected still rebinds it and still calls
            // onCategoryClick.
            cardCategory.setOnClickListener {
                val oldPosition = selectedPosition
                // The holder's current position: the bound one goes stale when a diff moves rows.
                selectedPosition = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
                // The callback runs after selectedPosition is updated, so getSelectedCategory
                // already returns the clicked name inside it.
                onCategoryClick(categoryName)
            }
        }
    }
}
