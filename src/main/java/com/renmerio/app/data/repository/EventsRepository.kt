package com.renmerio.app.data.repository

import com.renmerio.app.data.model.ApiResponse
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.network.ApiService
import com.renmerio.app.data.network.RetrofitClient
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for fetching events data from the API
 * 
 * Provides:
 * - Request deduplication (multiple callers share one network request)
 * - Single source of truth (cachedData is the only caching mechanism)
 */
class EventsRepository {
    
    /**
     * Shared across all EventsRepository instances, so every instance sees the same cache, fetch
     * flag and waiting callbacks.
     */
    companion object {
        // Cache for API response
        private var cachedData: ApiResponse? = null
        
        // Flag to track if a fetch is in progress (for deduplication)
        private var isFetching = false
        
        // Callbacks waiting for the current fetch to complete
        private val fetchCallbacks = CopyOnWriteArrayList<(Result<ApiResponse>) -> Unit>()
        
        /**
         * Clear cached data
         */
        fun clearCache() {
            cachedData = null
        }
    }
    
    // Looked up from RetrofitClient on every access; may be null
    private val apiService: ApiService?
        get() = RetrofitClient.apiService
    
    /**
     * Fetch all events from the API
     * If data is already cached and forceRefresh is false, returns cached data instantly
     * 
     * Request deduplication: If a fetch is already in progress, callers will wait
     * for that fetch to complete instead of starting a new one.
     */
    suspend fun getEvents(forceRefresh: Boolean = false): Result<ApiResponse> = withContext(Dispatchers.IO) {
        // Return cached data if available and not forcing refresh
        if (!forceRefresh && cachedData != null) {
            return@withContext Result.success(cachedData!!)
        }
        
        // Clear cache if forcing refresh
        if (forceRefresh) {
            // A forced refresh drops the cache first, so a concurrent non-forced caller will not
            // get the stale data and instead waits or fetches.
            clearCache()
        }
        
        // Request deduplication: If already fetching (and not force refresh), wait for that request.
        // The check, the registration and the start hold the lock that notifyCallbacks takes, so a
        // waiter either registers before the running fetch hands out its result or fetches itself.
        val waiting = synchronized(fetchCallbacks) {
            if (isFetching && !forceRefresh) {
                // The waiter only resumes when the running fetch calls notifyCallbacks; every
                // non-throwing path of that fetch does so.
                CompletableDeferred<Result<ApiResponse>>().also { deferred ->
                    fetchCallbacks.add { result ->
                        deferred.complete(result)
                    }
                }
            } else {
                // Start fetching
                isFetching = true
                null
            }
        }
        if (waiting != null) return@withContext waiting.await()
        
        try {
            try {
                val service = apiService ?: return@withContext Result.failure<ApiResponse>(
                    Exception("API Service not initialized. Please check your internet connection.")
                ).also { notifyCallbacks(it) }
                
                val response = service.getEvents()
                // A 2xx response with an empty body is treated as a failure, reporting its status
                // code like any other unsuccessful response.
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!
                    // Only a successful body is cached; failures leave cachedData as it was, or
                    // null after a forced refresh.
                    cachedData = data // Only source of caching
                    
                    // Notify all waiting callbacks
                    val result = Result.success(data)
                    notifyCallbacks(result)
                    
                    result
                } else {
                    val result = Result.failure<ApiResponse>(
                        Exception("Failed to fetch events: ${response.code()}")
                    )
                    notifyCallbacks(result)
                    result
                }
            } catch (e: Exception) {
                val result = Result.failure<ApiResponse>(e)
                notifyCallbacks(result)
                result
            }
        } catch (e: Throwable) {
            // notifyCallbacks clears isFetching on every other exit; a Throwable that is not an
            // Exception clears it here, so a later call can start a fresh fetch. Clearing it after
            // notifyCallbacks would end a fetch that another caller has started meanwhile.
            synchronized(fetchCallbacks) { isFetching = false }
            throw e
        }
    }
    
    /**
     * Notify all waiting callbacks with the result
     */
    private fun notifyCallbacks(result: Result<ApiResponse>) {
        // Copy then clear so callbacks see an empty list and a callback that starts a new fetch
        // registers for that fetch, not this one.
        // The fetch ends under the same lock, so no waiter can register after the copy.
        val callbacks = synchronized(fetchCallbacks) {
            isFetching = false
            ArrayList(fetchCallbacks).also { fetchCallbacks.clear() }
        }
        callbacks.forEach { it(result) }
    }
    
    /**
     * Fetch events filtered by category
     */
    suspend fun getEventsByCategory(category: String): Result<List<Event>> = withContext(Dispatchers.IO) {
        // Shares the cache and deduplication of getEvents, so repeated category lookups cost one
        // request.
        getEvents().map { response ->
            response.events.filter { it.category.equals(category, ignoreCase = true) }
        }
    }
    
    /**
     * Fetch live events
     * Uses cached data from getEvents()
     */
    suspend fun getLiveEvents(): Result<List<Event>> = withContext(Dispatchers.IO) {
        getEvents().map { response ->
            response.events.filter { it.eventInfo.isCurrentlyLive() }
        }
    }
    
    /**
     * Get available categories
     * Order: Cricket, Football, other categories alphabetically, then F1, Boxing, WWE
     */
    fun getCategories(events: List<Event>): List<String> {
        // Distinct is case-sensitive, so "Cricket" and "cricket" both stay even though they rank
        // the same.
        val categories = events.map { it.category }.distinct().toMutableList()
        
        // Sort categories by priority, ties broken alphabetically
        categories.sortWith(compareBy<String> {
            // Unknown categories share rank 500, placing them between Football and F1, then thenBy
            // orders equal ranks alphabetically; e.g. Tennis, Cricket, WWE, Basketball becomes
            // Cricket, Basketball, Tennis, WWE.
            when (it.lowercase()) {
                "cricket" -> 1
                "football" -> 2
                "f1" -> 1000
                "boxing" -> 1001
                "wwe" -> 1002
                else -> 500
            }
        }.thenBy { it })
        
        return categories
    }
}
