/*
 * Turns one shared data snapshot into pager pages, each holding its own inner RecyclerView.
 * setData stores every input and refreshes the pager, and onBindViewHolder then filters the data
 * for each page as it is bound. In the LIVE section there is one page per category string, each
 * listing events vertically. Every other section shows a single page with a four-column grid of
 * dynamic categories. Click callbacks from the constructor are passed on to the inner adapters.
 */
package com.renmerio.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.R
import com.renmerio.app.data.model.DynamicCategory
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.ui.viewmodel.MainViewModel

class CategoryPagerAdapter(
    private val onEventClick: (Event) -> Unit,
    private val onChannelClick: (M3uChannel) -> Unit,
    private val onDynamicCategoryClick: (DynamicCategory) -> Unit
) : RecyclerView.Adapter<CategoryPagerAdapter.PageViewHolder>() {

    /**
     * Category names in page order; in LIVE the pager shows exactly one page per entry.
     */
    private var categories: List<String> = emptyList()
    private var section: MainViewModel.Section = MainViewModel.Section.LIVE
    private var allEvents: List<Event> = emptyList()
    private var allM3uChannels: List<M3uChannel> = emptyList()
    private var dynamicCategories: List<DynamicCategory> = emptyList()
    /**
     * Empty means no search filter; any other value narrows either branch by case-insensitive
     * substring match.
     */
    private var searchQuery: String = ""

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvPageList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category_page, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The "All" fallback avoids indexing an empty list, which can happen in non-LIVE sections
        // where the page count stays 1 whatever the categories are.
        val cat = if (categories.isNotEmpty()) categories[position] else "All"
        val context = holder.itemView.context

        if (section == MainViewModel.Section.LIVE) {
            var filtered = allEvents
            // A page named "All" shows every event; other pages keep events whose category equals
            // the page name ignoring case, so "football" matches "Football".
            if (cat != "All") {
                filtered = filtered.filter { it.category.equals(cat, ignoreCase = true) }
            }
            if (searchQuery.isNotEmpty()) {
                // An event stays if any of the four text fields contains the query, e.g. query
                // "mad" keeps an event with teamA "Real Madrid".
                filtered = filtered.filter {
                    it.title.contains(searchQuery, ignoreCase = true) ||
                    it.eventInfo.eventName.contains(searchQuery, ignoreCase = true) ||
                    it.eventInfo.teamA.contains(searchQuery, ignoreCase = true) ||
                    it.eventInfo.teamB.contains(searchQuery, ignoreCase = true)
                }
            }

            // A fresh inner adapter is built on every bind, so a recycled page view never keeps
            // another page's list.
            val adapter = EventsAdapter(filtered) { ev -> onEventClick(ev) }
            holder.recyclerView.layoutManager = LinearLayoutManager(context)
            holder.recyclerView.adapter = adapter
            adapter.updateEvents(filtered, context)

        } else {
            // Dynamic categories; the SPORTS section keeps only sports-related names
            var filtered = dynamicCategories
            if (section == MainViewModel.Section.SPORTS) {
                // These are substring checks, so "Star Sports 1" and "Cricket Live" pass while
                // "News 24" is dropped.
                filtered = filtered.filter {
                    it.name.contains("Sports", ignoreCase = true) ||
                    it.name.contains("Cric", ignoreCase = true) ||
                    it.name.contains("Fancode", ignoreCase = true)
                }
            }

            if (searchQuery.isNotEmpty()) {
                filtered = filtered.filter { it.name.contains(searchQuery, ignoreCase = true) }
            }

            val adapter = DynamicCategoryAdapter(filtered) { dCat ->
                onDynamicCategoryClick(dCat)
            }
            holder.recyclerView.layoutManager = GridLayoutManager(context, 4)
            holder.recyclerView.adapter = adapter
        }
    }

    override fun getItemCount(): Int {
        // Non-LIVE sections always render a single page.
        return if (section == MainViewModel.Section.LIVE) categories.size else 1
    }

    fun setData(
        newCategories: List<String>,
        newSection: MainViewModel.Section,
        events: List<Event>,
        channels: List<M3uChannel>,
        newDynamicCategories: List<DynamicCategory> = emptyList(),
        query: String = ""
    ) {
        this.categories = newCategories
        this.section = newSection
        this.allEvents = events
        this.allM3uChannels = channels
        this.dynamicCategories = newDynamicCategories
        this.searchQuery = query
        // Refreshes the whole pager, since the page count and every page's content may change
        // together.
        notifyDataSetChanged()
    }
}
