/*
 * Fetches a playlist over OkHttp on the IO dispatcher, parses it with M3uParser and fills the grid
 * adapter, or shows a friendly error on failure. Opening a channel first copies the adapter's list
 * into ChannelCache. It then starts the player with the channel and, when AdManager returns one,
 * an ad link.
 */
package com.renmerio.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.R
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.data.network.M3uParser
import com.renmerio.app.data.repository.ChannelCache
import com.renmerio.app.ui.adapter.M3uChannelsAdapter
import com.renmerio.app.util.AdManager
import com.renmerio.app.util.ErrorHandler
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Lists the channels of one dynamic category: the M3U playlist at the api_url extra, shown in a
 * grid under the category_name extra. A tap plays the channel in TvPlayerActivity.
 */
class CategoryChannelsActivity : AppCompatActivity() {

    /**
     * Created with the activity, so onCreate and openChannel share one adapter; a tap hands the
     * channel to openChannel.
     */
    private val adapter = M3uChannelsAdapter { channel -> openChannel(channel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_channels)
        findViewById<TextView>(R.id.tvCategoryTitle).text = intent.getStringExtra("category_name")
        val grid = findViewById<RecyclerView>(R.id.rvCategoryChannels)
        // Three channels per row.
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = adapter
        loadChannels(intent.getStringExtra("api_url").orEmpty())
    }

    private fun loadChannels(apiUrl: String) {
        val loading = findViewById<ProgressBar>(R.id.progressLoading)
        val error = findViewById<TextView>(R.id.tvLoadError)
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // runCatching turns a network error, a non-success status or a parse failure into
                // a failed Result, which is handled on the main thread below.
                runCatching {
                    // use closes the response and frees its connection, whether parsing succeeds
                    // or throws.
                    OkHttpClient().newCall(Request.Builder().url(apiUrl).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        M3uParser.parse(response.body!!.string())
                    }
                }
            }
            // The spinner hides in both outcomes; on failure the grid stays empty and the error
            // text takes its place.
            loading.visibility = View.GONE
            result.onSuccess { adapter.updateChannels(it) }
                .onFailure {
                    error.text = ErrorHandler.getFriendlyMessage(it)
                    error.visibility = View.VISIBLE
                }
        }
    }

    private fun openChannel(channel: M3uChannel) {
        // The player's suggested channels come from the cache, so it holds this category's list.
        ChannelCache.channels = adapter.channels
        // The channel travels as a Serializable extra, which M3uChannel is.
        val intent = Intent(this, TvPlayerActivity::class.java).apply {
            putExtra("extra_channel", channel)
            val adUrl = AdManager.getAdLinkIfShouldShow(this@CategoryChannelsActivity)
            if (adUrl != null) {
                putExtra("EXTRA_AD_URL", adUrl)
            }
        }
        startActivity(intent)
    }
}
