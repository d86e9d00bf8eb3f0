package com.renmerio.app.data.network

/**
 * Highlights endpoints of the five-tab version; its screens are out of this build, so no call is
 * declared here.
 */
interface HighlightsApiService
