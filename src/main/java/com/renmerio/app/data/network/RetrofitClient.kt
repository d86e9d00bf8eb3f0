/*
 * Sets up the app's HTTP clients and the Retrofit services built on them. fetchAndSetApiUrl
 * downloads a config body through configClient. It decrypts that body through SecurityUtils, or
 * takes it as plain text, and normalises it into a base URL. Only after that does it fill retrofit
 * and apiService, so apiService stays null until the call has returned true. The highlights
 * service is separate: it has its own client and a fixed base URL, and is created on first access.
 * All three clients share one logging interceptor and send the same User-Agent header.
 */
package com.renmerio.app.data.network

import com.renmerio.app.data.model.Channel
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.renmerio.app.util.SecurityUtils

object RetrofitClient {

    /**
     * The config response holds the API base URL, possibly encrypted; fetchAndSetApiUrl reads it
     * once. The system property renmerio.configUrl points it at another server (the stand-in).
     */
    private val CONFIG_URL = System.getProperty("renmerio.configUrl", "https://config.example/k.enc")
    /**
     * Each of the three clients adds this as the User-Agent header through its own interceptor.
     */
    private const val USER_AGENT =
        "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Mobile Safari/537.36"

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * This client is used only for the config download, and it alone adds the X-Cricmad-Auth
     * header, so API and highlights requests never carry it.
     */
    private val configClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(Interceptor { chain ->
            val newRequest = chain.request().newBuilder()
                .addHeader("X-Cricmad-Auth", "YOUR_AUTH_TOKEN")
                .addHeader("User-Agent", USER_AGENT)
                .build()
            chain.proceed(newRequest)
        })
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Null until fetchAndSetApiUrl succeeds; the setter is private, so only that method assigns
     * it, together with apiService.
     */
    var retrofit: Retrofit? = null
        private set

    /**
     * Callers must check for null or call fetchAndSetApiUrl first; a failed fetch leaves it null,
     * so the next call tries again.
     */
    var apiService: ApiService? = null
        private set

    /**
     * Serialises fetchAndSetApiUrl so only one config request runs at a time; a caller that waited
     * on the lock finds apiService already set and returns true without fetching.
     */
    private val initMutex = Mutex()

    /**
     * Client behind the main Retrofit instance. Application interceptors run in the order added
     * for requests and in reverse for responses, so DecryptionInterceptor is the first of them to
     * see each response.
     */
    private val apiClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(Interceptor { chain ->
            val newRequest = chain.request().newBuilder()
                .addHeader("User-Agent", USER_AGENT)
                .build()
            chain.proceed(newRequest)
        })
        .addInterceptor(DecryptionInterceptor())
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    suspend fun fetchAndSetApiUrl(): Boolean = withContext(Dispatchers.IO) {
        initMutex.withLock {
            if (apiService != null) return@withContext true

            return@withContext try {
                val request = Request.Builder()
                    .url(CONFIG_URL)
                    .header("Cache-Control", "no-cache")
                    .build()

                // execute() blocks the calling thread, which is why the whole body runs on
                // Dispatchers.IO; network errors throw and end in the catch below, returning
                // false.
                val response = configClient.newCall(request).execute()

                if (response.isSuccessful) {
                    val encryptedBody = response.body?.string()?.trim()
                    if (!encryptedBody.isNullOrBlank()) {
                        // When decryption gives null, the raw body is used as it stands, so a
                        // config holding a plain-text URL also works.
                        val decryptedUrl = decryptUrl(encryptedBody) ?: encryptedBody
                        // Accepts both http and https prefixes; anything else returns false and
                        // leaves apiService null.
                        if (decryptedUrl.startsWith("http")) {
                            var cleanUrl = decryptedUrl
                            if (cleanUrl.endsWith("/api")) {
                                cleanUrl = cleanUrl.removeSuffix("/api")
                            }
                            if (!cleanUrl.endsWith("/")) {
                                cleanUrl += "/"
                            }

                            // Generic type arguments are erased at run time, so the exact
                            // List<Channel> type is built here; Gson applies
                            // ChannelListDeserializer only where that type is requested.
                            val listType = TypeToken.getParameterized(List::class.java, Channel::class.java).type
                            val gson = GsonBuilder()
                                .registerTypeAdapter(listType, ChannelListDeserializer())
                                .create()

                            val newRetrofit = Retrofit.Builder()
                                .baseUrl(cleanUrl)
                                .client(apiClient)
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .build()

                            // Both fields are assigned while the lock is held; once apiService is
                            // set, the check at the top returns true for every later call.
                            retrofit = newRetrofit
                            apiService = newRetrofit.create(ApiService::class.java)
                            true
                        } else false
                    } else false
                } else {
                    // string() above closes the body; an unsuccessful one is closed here.
                    response.close()
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    }

    /**
     * Thin wrapper over SecurityUtils.decrypt; a null result makes fetchAndSetApiUrl fall back to
     * the raw response body.
     */
    internal fun decryptUrl(encryptedText: String): String? {
        return SecurityUtils.decrypt(encryptedText)
    }

    // -------------------------------------------------------------------
    // 📦 HIGHLIGHTS API
    // -------------------------------------------------------------------

    private const val HIGHLIGHTS_BASE_URL = "https://highlights.example/"

    private const val RAPID_API_KEY = "YOUR-RAPIDAPI-KEY"

    /**
     * Highlights client; with a non-blank HIGHLIGHTS_BASE_URL, its interceptor only adds the
     * User-Agent and leaves the URL and host untouched.
     */
    private val highlightsClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(Interceptor { chain ->
            val originalRequest = chain.request()
            if (HIGHLIGHTS_BASE_URL.isNotBlank()) {
                val newRequest = originalRequest.newBuilder()
                    .addHeader("User-Agent", USER_AGENT)
                    .build()
                chain.proceed(newRequest)
            } else {
                val path = originalRequest.url.pathSegments.firstOrNull() ?: "football"
                val targetHost = if (RAPID_API_KEY.contains("-")) {
                    "sports.highlightly.net"
                } else {
                    when (path) {
                        "football" -> "football-highlights-api.p.rapidapi.com"
                        "basketball" -> "basketball-highlights-api.p.rapidapi.com"
                        "cricket" -> "cricket-highlights-api.p.rapidapi.com"
                        "baseball" -> "mlb-college-baseball-api.p.rapidapi.com"
                        "hockey" -> "hockey-highlights-api.p.rapidapi.com"
                        "nba" -> "nba-ncaab-api.p.rapidapi.com"
                        "american-football" -> "nfl-ncaa-highlights-api.p.rapidapi.com"
                        "nhl" -> "nhl-ncaah-api.p.rapidapi.com"
                        else -> "sport-highlights-api.p.rapidapi.com"
                    }
                }
                val newUrl = originalRequest.url.newBuilder().host(targetHost).build()
                val reqBuilder = originalRequest.newBuilder()
                    .url(newUrl)
                    .addHeader("User-Agent", USER_AGENT)
                    .addHeader("x-rapidapi-key", RAPID_API_KEY)
                if (!RAPID_API_KEY.contains("-")) {
                    reqBuilder.addHeader("x-rapidapi-host", targetHost)
                }
                chain.proceed(reqBuilder.build())
            }
        })
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    val highlightsApiService: HighlightsApiService by lazy {
        val url = if (HIGHLIGHTS_BASE_URL.isNotBlank()) {
            if (HIGHLIGHTS_BASE_URL.endsWith("/")) HIGHLIGHTS_BASE_URL else "$HIGHLIGHTS_BASE_URL/"
        } else {
            "https://sport-highlights-api.p.rapidapi.com/"
        }
        Retrofit.Builder()
            .baseUrl(url)
            .client(highlightsClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HighlightsApiService::class.java)
    }
}
