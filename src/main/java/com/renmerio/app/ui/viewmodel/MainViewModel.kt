/*
 * Data enters through fetchData, launched once from init, which stores the repository payload in
 * LiveData and then runs applyFilters. search, setStatusFilter and filterByCategory each store
 * their input and rerun applyFilters, which recomputes the counts, filteredEvents and
 * filteredM3uChannels from the stored events and channels; setSection only publishes the section
 * and filters nothing. selectedCategory and searchQuery are plain fields read only by
 * applyFilters, and every LiveData is written through value, so these calls belong on the main
 * thread.
 */
package com.renmerio.app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renmerio.app.data.model.DynamicCategory
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.model.EventInfo
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.data.repository.EventsRepository
import com.renmerio.app.util.ErrorHandler
import kotlinx.coroutines.launch

/**
 * State of the main screen: the ApiResponse of EventsRepository, filtered by the selected
 * category, the status chip and the search query. The status counts are those of the selected
 * category.
 */
class MainViewModel : ViewModel() {

    enum class Section { LIVE, CATEGORIES, SPORTS }

    /** RECENT is the "Finished" chip: events whose status is ended. */
    enum class StatusFilter { ALL, LIVE, RECENT, UPCOMING }

    /**
     * all is the category's size, so it can exceed live + recent + upcoming: two live, one ended,
     * one scheduled and one event of another status give 5, 2, 1, 1.
     */
    data class StatusCounts(val all: Int, val live: Int, val recent: Int, val upcoming: Int)

    private val repository = EventsRepository()

    private val _currentSection = MutableLiveData(Section.LIVE)
    val currentSection: LiveData<Section> = _currentSection
    private val _currentStatusFilter = MutableLiveData(StatusFilter.ALL)
    val currentStatusFilter: LiveData<StatusFilter> = _currentStatusFilter
    private val _events = MutableLiveData<List<Event>>()
    val events: LiveData<List<Event>> = _events
    private val _filteredEvents = MutableLiveData<List<Event>>()
    val filteredEvents: LiveData<List<Event>> = _filteredEvents
    private val _m3uChannels = MutableLiveData<List<M3uChannel>>()
    val m3uChannels: LiveData<List<M3uChannel>> = _m3uChannels
    private val _filteredM3uChannels = MutableLiveData<List<M3uChannel>>()
    val filteredM3uChannels: LiveData<List<M3uChannel>> = _filteredM3uChannels
    private val _dynamicCategories = MutableLiveData<List<DynamicCategory>>()
    val dynamicCategories: LiveData<List<DynamicCategory>> = _dynamicCategories
    private val _categories = MutableLiveData<List<String>>()
    val categories: LiveData<List<String>> = _categories
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    private val _notice = MutableLiveData<String?>()
    val notice: LiveData<String?> = _notice
    private val _statusCounts = MutableLiveData<StatusCounts>()
    val statusCounts: LiveData<StatusCounts> = _statusCounts

    /**
     * "All" means no category filter and is compared case-sensitively; any other value, even
     * "all", is matched case-insensitively against event categories.
     */
    var selectedCategory = "All"
        private set
    private var searchQuery = ""

    init {
        fetchData()
    }

    /** Without forceRefresh the repository answers from its cache (filled by the splash). */
    fun fetchData(forceRefresh: Boolean = false) {
        // Runs in viewModelScope, so a fetch in progress is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            _isLoading.value = true
            val result = repository.getEvents(forceRefresh)
            result.onSuccess { data ->
                _events.value = data.events
                _notice.value = data.notice
                _dynamicCategories.value = data.categories ?: emptyList()
                _m3uChannels.value = data.m3uChannels ?: emptyList()
                // "All" is prepended so the category list always starts with the no-filter entry.
                _categories.value = listOf("All") + repository.getCategories(data.events)
                applyFilters()
            }
            // Loading ends before the error is set, so the error state is shown last.
            _isLoading.value = false
            // On success exceptionOrNull is null, which clears an earlier error; on failure the
            // previous events stay and only the message changes.
            _error.value = result.exceptionOrNull()?.let { ErrorHandler.getFriendlyMessage(it) }
        }
    }

    /**
     * Uses the default forceRefresh = false, so a retry can be answered from the repository cache.
     */
    fun retryFetch() = fetchData()

    fun search(query: String) {
        searchQuery = query
        applyFilters()
    }

    fun setSection(section: Section) {
        _currentSection.value = section
    }

    fun setStatusFilter(filter: StatusFilter) {
        _currentStatusFilter.value = filter
        applyFilters()
    }

    fun filterByCategory(category: String) {
        selectedCategory = category
        applyFilters()
    }

    private fun applyFilters() {
        val all = _events.value ?: emptyList()
        val inCategory = if (selectedCategory == "All") all else all.filter { it.category.equals(selectedCategory, ignoreCase = true) }
        val counts = inCategory.groupingBy { it.eventInfo.status }.eachCount()
        _statusCounts.value = StatusCounts(
            inCategory.size,
            counts[EventInfo.STATUS_LIVE] ?: 0,
            counts[EventInfo.STATUS_ENDED] ?: 0,
            counts[EventInfo.STATUS_SCHEDULED] ?: 0
        )
        // ALL, and a null value, map to null, which turns off the status test below.
        val wanted = when (_currentStatusFilter.value) {
            StatusFilter.LIVE -> EventInfo.STATUS_LIVE
            StatusFilter.RECENT -> EventInfo.STATUS_ENDED
            StatusFilter.UPCOMING -> EventInfo.STATUS_SCHEDULED
            else -> null
        }
        // Search matches title, event name or either team, case-insensitively: "lions" keeps an
        // event whose teamA is "Red Lions" even if its title lacks the word. An empty query keeps
        // every event that passes the status test.
        _filteredEvents.value = inCategory.filter { event ->
            (wanted == null || event.eventInfo.status == wanted) && (searchQuery.isEmpty() ||
                event.title.contains(searchQuery, ignoreCase = true) ||
                event.eventInfo.eventName.contains(searchQuery, ignoreCase = true) ||
                event.eventInfo.teamA.contains(searchQuery, ignoreCase = true) ||
                event.eventInfo.teamB.contains(searchQuery, ignoreCase = true))
        }
        // Channels follow only the search query, not category or status; an empty query keeps
        // every channel.
        _filteredM3uChannels.value = (_m3uChannels.value ?: emptyList()).filter { it.title.contains(searchQuery, ignoreCase = true) }
    }
}
