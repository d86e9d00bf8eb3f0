/*
 * Routes MainActivity's view-model observers and click events through one Function1
 * implementation. Each instance is bound to the activity and an integer kind, and invoke casts its
 * untyped argument to the type that kind expects before acting. Handlers read state from
 * activity.viewModel and write to views in activity.binding. Many of them end by calling refreshUi
 * and setRefreshing so the screen follows the view model. Several steps are deferred with post so
 * they run after the current layout pass. The event and category click handlers fill shared
 * holders or intent extras before starting PlayerActivity or CategoryChannelsActivity.
 */
package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmerio.app.R
import com.renmerio.app.data.model.DynamicCategory
import com.renmerio.app.data.model.Event
import com.renmerio.app.ui.CategoryChannelsActivity
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.ui.PlayerActivity
import com.renmerio.app.ui.viewmodel.MainViewModel
import com.renmerio.app.util.AdManager

// One callback class for MainActivity; kind selects which handler runs.
class MainActivityCallback(
    private val activity: MainActivity,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Every kind returns Unit, so callers only get side effects. An argument of the wrong type for
     * the kind fails at its cast, and any kind not listed below falls to the else branch, which
     * expects a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { // category selected
                val cat = arg as String
                // When categories has no value yet, index falls back to 0. When the list lacks
                // cat, indexOf gives -1, and that value goes to CategoryScrollTask unchanged.
                val index = activity.viewModel.categories.value?.indexOf(cat) ?: 0
                activity.viewModel.selectedCategory = cat
                activity.viewModel.applyFilters()

                val rv = activity.binding.rvCategories
                val layoutManager = rv.layoutManager as? LinearLayoutManager
                layoutManager?.let {
                    // The scroll is queued only when the list uses a LinearLayoutManager, and post
                    // delays it until after the current layout work.
                    rv.post(CategoryScrollTask(it, index, rv, 4))
                }
                
                val rvEvents = activity.binding.rvLiveEvents
                // The redraw is queued behind the filter change. setRefreshing gets true only when
                // isRefreshing holds exactly true, so a null value counts as not refreshing.
                rvEvents.post(Runnable {
                    activity.refreshUi()
                    activity.setRefreshing(activity.viewModel.isRefreshing.value == true)
                })
            }
            1 -> { // event clicked
                val event = arg as Event
                // first channel whose type is not "2"
                val supported = event.channelsData.find { it.type != "2" }
                // For example, channel types ["2", "1"] pick the second channel. An empty list, or
                // one where every type is "2", shows the toast instead.
                if (supported != null) {
                    // The holder receives the current event list, or an empty list when none is
                    // loaded, before PlayerActivity starts.
                    SharedListHolder.items = activity.viewModel.events.value ?: emptyList()
                    val intent = Intent(activity, PlayerActivity::class.java).apply {
                        putExtra("extra_event", event)
                        putExtra("extra_channel", supported)
                        // The ad extra is added only when nextClickUrl returns non-null, so
                        // otherwise the intent carries no "EXTRA_AD_URL" key.
                        val adUrl = AdManager.nextClickUrl(activity)
                        if (adUrl != null) {
                            putExtra("EXTRA_AD_URL", adUrl)
                        }
                    }
                    activity.startActivity(intent)
                } else {
                    ToastHelper.show(activity, 0, "No supported stream for this match")
                }
            }
            2 -> { // dynamic category clicked
                // The category name and its api URL are passed as extras, so
                // CategoryChannelsActivity needs no further lookup here.
                val cat = arg as DynamicCategory
                val intent = Intent(activity, CategoryChannelsActivity::class.java).apply {
                    putExtra("category_name", cat.name)
                    putExtra("api_url", cat.api)
                }
                activity.startActivity(intent)
            }
            3 -> { // dynamic category clicked
                // Does the same launch as kind 2, with the same two extras.
                val cat = arg as DynamicCategory
                val intent = Intent(activity, CategoryChannelsActivity::class.java).apply {
                    putExtra("category_name", cat.name)
                    putExtra("api_url", cat.api)
                }
                activity.startActivity(intent)
            }
            4 -> { // section changed
                val section = arg as MainViewModel.Section?
                val isLive = section == MainViewModel.Section.LIVE
                // The status filter row is shown only for LIVE, so a null section hides it.
                activity.binding.scrollStatusFilters.visibility = if (isLive) View.VISIBLE else View.GONE
                // The current search query is passed along, so switching section keeps the active
                // search.
                activity.loadSection(activity.viewModel.searchQuery.value, section)
                activity.refreshUi()
                activity.setRefreshing(activity.viewModel.isRefreshing.value == true)
            }
            5 -> { // status filter changed
                val filter = arg as MainViewModel.StatusFilter
                // Both colours are resolved once and reused for all four chips below.
                val primary = ContextCompat.getColor(activity, R.color.text_primary)
                val secondary = ContextCompat.getColor(activity, R.color.text_secondary)

                // 1. Update All
                val isAll = filter == MainViewModel.StatusFilter.ALL
                // On phones the selected chip gets the selected background and black text, and
                // unselected chips get secondary text. Tablets keep the chip backgrounds and only
                // switch the text between the primary and secondary colours.
                if (!activity.isTablet) {
                    MainActivity.setChipBackground(activity.binding.chipAll, if (isAll) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
                    activity.binding.tvChipAll.setTextColor(if (isAll) Color.BLACK else secondary)
                } else {
                    activity.binding.tvChipAll.setTextColor(if (isAll) primary else secondary)
                }
                activity.binding.ivChipAllCheck.visibility = if (isAll) View.VISIBLE else View.GONE
                // The check icon shows only on the selected chip and is tinted black on phones and
                // with the primary colour on tablets. The same pattern repeats for each chip.
                activity.binding.ivChipAllCheck.imageTintList = ColorStateList.valueOf(if (activity.isTablet) primary else Color.BLACK)

                // 2. Update Live
                val isLive = filter == MainViewModel.StatusFilter.LIVE
                if (!activity.isTablet) {
                    MainActivity.setChipBackground(activity.binding.chipLive, if (isLive) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
                    activity.binding.tvChipLive.setTextColor(if (isLive) Color.BLACK else secondary)
                } else {
                    activity.binding.tvChipLive.setTextColor(if (isLive) primary else secondary)
                }
                activity.binding.ivChipLiveCheck.visibility = if (isLive) View.VISIBLE else View.GONE
                activity.binding.ivChipLiveCheck.imageTintList = ColorStateList.valueOf(if (activity.isTablet) primary else Color.BLACK)

                // 3. Update Recent
                val isRecent = filter == MainViewModel.StatusFilter.RECENT
                if (!activity.isTablet) {
                    MainActivity.setChipBackground(activity.binding.chipRecent, if (isRecent) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
                    activity.binding.tvChipRecent.setTextColor(if (isRecent) Color.BLACK else secondary)
                } else {
                    activity.binding.tvChipRecent.setTextColor(if (isRecent) primary else secondary)
                }
                activity.binding.ivChipRecentCheck.visibility = if (isRecent) View.VISIBLE else View.GONE
                activity.binding.ivChipRecentCheck.imageTintList = ColorStateList.valueOf(if (activity.isTablet) primary else Color.BLACK)

                // 4. Update Upcoming
                val isUpcoming = filter == MainViewModel.StatusFilter.UPCOMING
                if (!activity.isTablet) {
                    MainActivity.setChipBackground(activity.binding.chipUpcoming, if (isUpcoming) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
                    activity.binding.tvChipUpcoming.setTextColor(if (isUpcoming) Color.BLACK else secondary)
                } else {
                    activity.binding.tvChipUpcoming.setTextColor(if (isUpcoming) primary else secondary)
                }
                activity.binding.ivChipUpcomingCheck.visibility = if (isUpcoming) View.VISIBLE else View.GONE
                activity.binding.ivChipUpcomingCheck.imageTintList = ColorStateList.valueOf(if (activity.isTablet) primary else Color.BLACK)

                // One redraw is queued after layout, and another runs immediately at the end of
                // this branch, so refreshUi runs twice.
                activity.binding.layoutStatusFiltersContainer.post(Runnable { activity.refreshUi() })

                // Scroll the selected chip into view
                val activeChip: LinearLayout = when(filter) {
                    // The when covers all four filter values, so activeChip always resolves
                    // without an else branch.
                    MainViewModel.StatusFilter.ALL -> activity.binding.chipAll
                    MainViewModel.StatusFilter.LIVE -> activity.binding.chipLive
                    MainViewModel.StatusFilter.RECENT -> activity.binding.chipRecent
                    MainViewModel.StatusFilter.UPCOMING -> activity.binding.chipUpcoming
                }
                val scrollView = activity.binding.scrollStatusFilters
                scrollView.post(Runnable {
                    // The chip's position and width are read inside post so that layout has
                    // already set them. For example, left 300, width 100 and a view width of 400
                    // give 300 + 50 - 200 = 150, which centres the chip.
                    val scrollX = activeChip.left + (activeChip.width / 2) - (scrollView.width / 2)
                    scrollView.smoothScrollTo(scrollX, 0)
                })
                activity.refreshUi()
            }
            6 -> { // chip counts changed
                val counts = arg as ChipCounts
                val selectedCat = activity.viewModel.selectedCategory
                
                // Falling back to -1 skips the highlight and scroll when the category list is not
                // loaded or lacks the selection.
                val index = activity.viewModel.categories.value?.indexOf(selectedCat) ?: -1
                if (index >= 0) {
                    activity.categoryAdapter.setSelectedPosition(index)
                    val rv = activity.binding.rvCategories
                    val layoutManager = rv.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        rv.post(CategoryScrollTask(it, index, rv, 4))
                    }
                }
                
                // For example, with selectedCat "Football" and allCount 12 the label is "Football
                // (12)", and with "All" it is "All (12)". The RECENT chip is labelled "Finished".
                activity.binding.tvChipAll.text = if (selectedCat == "All") "All (${counts.allCount})" else "$selectedCat (${counts.allCount})"
                activity.binding.tvChipLive.text = "Live (${counts.liveCount})"
                activity.binding.tvChipRecent.text = "Finished (${counts.finishedCount})"
                activity.binding.tvChipUpcoming.text = "Upcoming (${counts.upcomingCount})"

                activity.binding.layoutStatusFiltersContainer.post(Runnable { activity.refreshUi() })
            }
            7 -> { // error message
                val errorMessage = arg as String?
                if (errorMessage != null) {
                    // A non-null message shows the error view and hides the event lists and the
                    // empty state. The bottom navigation is hidden only on phones.
                    activity.binding.errorState.visibility = View.VISIBLE
                    if (!activity.isTablet) activity.binding.bottomNavCard.visibility = View.GONE
                    activity.binding.rvLiveEvents.visibility = View.GONE
                    activity.binding.rvCategoriesDynamic.visibility = View.GONE
                    activity.binding.rvSportsDynamic.visibility = View.GONE
                    activity.binding.emptyState.visibility = View.GONE
                } else {
                    // A null message hides the error view and restores the bottom navigation on
                    // phones. It leaves the visibility of the lists unchanged.
                    activity.binding.errorState.visibility = View.GONE
                    if (!activity.isTablet) activity.binding.bottomNavCard.visibility = View.VISIBLE
                }
            }
            8 -> {
                // A change in the search query reloads whatever section is current, using the new
                // query.
                val query = arg as String?
                activity.loadSection(query, activity.viewModel.currentSection.value)
            }
            // Kinds 9 to 11 redraw from the activity and view-model state rather than from the
            // list they receive.
            9 -> {
                val list = arg as List<*>?
                activity.refreshUi()
                activity.setRefreshing(activity.viewModel.isRefreshing.value == true)
            }
            10 -> {
                val list = arg as List<*>?
                activity.refreshUi()
                activity.setRefreshing(activity.viewModel.isRefreshing.value == true)
            }
            11 -> {
                val list = arg as List<*>?
                activity.refreshUi()
                activity.setRefreshing(activity.viewModel.isRefreshing.value == true)
            }
            12 -> {
                val list = arg as List<*>?
                if (activity.viewModel.currentSection.value == MainViewModel.Section.NEWS) {
                    activity.refreshUi()
                }
            }
            13 -> {
                val refreshing = arg as Boolean?
                if (activity.viewModel.currentSection.value == MainViewModel.Section.NEWS) {
                    // The swipe indicator follows this value only in NEWS, and other sections set
                    // it through setRefreshing.
                    activity.binding.swipeRefresh.isRefreshing = refreshing!!
                }
            }
            14 -> { 
                val list = arg as List<*>
                // In LIVE the empty state follows this list's size, and the screen is redrawn.
                if (activity.viewModel.currentSection.value == MainViewModel.Section.LIVE) {
                    activity.updateEmptyState(list.isEmpty())
                    activity.refreshUi()
                }
            }
            15 -> { 
                val list = arg as List<*>
                // Outside LIVE this list drives the empty state. ChannelListHolder is refreshed
                // from viewModel.channelsList in every section, not from the argument.
                if (activity.viewModel.currentSection.value != MainViewModel.Section.LIVE) {
                    activity.updateEmptyState(list.isEmpty())
                }
                ChannelListHolder.items = activity.viewModel.channelsList.value ?: emptyList()
            }
            16 -> {
                val section = arg as MainViewModel.Section
                // Showing the section is left to the activity.
                activity.selectSection(section)
            }
            17 -> {
                val categories = arg as List<String>
                // The adapter gets the new categories before the redraw, so refreshUi sees the
                // updated list.
                activity.categoryAdapter.updateCategories(categories)
                activity.refreshUi()
                activity.setRefreshing(activity.viewModel.isRefreshing.value == true)
            }
            18 -> {
                val refreshing = arg as Boolean
                activity.setRefreshing(refreshing)
            }
            19 -> { // scroll delta
                val dy = arg as Int
                // A positive dy shows the bar and a negative dy hides it, and values from -12 to
                // 12 are ignored. For example, dy 20 with the bar hidden shows it, dy 20 with the
                // bar showing does nothing, and dy -20 with the bar showing hides it.
                if (dy > 12 && activity.isBottomBarHidden) {
                    activity.showBottomBar()
                } else if (dy < -12) {
                    if (!activity.isBottomBarHidden) {
                        activity.hideBottomBar()
                    }
                }
            }
            20 -> {
                val enabled = arg as Boolean
                // On tablets the enabled state of swipe-to-refresh is left as it is.
                if (!activity.isTablet) {
                    activity.binding.swipeRefresh.isEnabled = enabled
                }
            }
            21 -> { // scroll delta
                // Uses the same 12-pixel threshold rule as kind 19.
                val dy = arg as Int
                if (dy > 12 && activity.isBottomBarHidden) {
                    activity.showBottomBar()
                } else if (dy < -12) {
                    if (!activity.isBottomBarHidden) {
                        activity.hideBottomBar()
                    }
                }
            }
            else -> {
                // Any kind not matched above gets the same phone-only swipe enable toggle as kind
                // 20.
                val enabled = arg as Boolean
                if (!activity.isTablet) {
                    activity.binding.swipeRefresh.isEnabled = enabled
                }
            }
        }
        return kotlin.Unit
    }
}
