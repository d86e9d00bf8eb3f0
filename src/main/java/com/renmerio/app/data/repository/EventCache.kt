package com.renmerio.app.data.repository

import com.renmerio.app.data.model.Event

// Create a global cache object to store the events
object EventCache {
    /**
     * Starts empty, so readers must handle no events; assignment swaps the entire list without
     * synchronization.
     */
    var events: List<Event> = emptyList()
}
