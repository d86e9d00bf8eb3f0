/*
 * Retrofit endpoint that fetches the events payload and returns the raw Response with its status.
 */
package com.renmerio.app.data.network

import com.renmerio.app.data.model.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

interface ApiService {
    @GET("api/events")
    suspend fun getEvents(): Response<ApiResponse>
}
