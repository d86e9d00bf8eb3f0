/*
 * onCreate builds one ExoPlayer, hands it to the PlayerView, TvPlayerListener and
 * PlayerGestureHelper, binds the custom controller buttons, then shows and starts currentChannel.
 * currentChannel is the shared state: updateChannelInfo and playChannel both read it, and a tap in
 * the suggestion grid replaces it and then calls them in that order. onDestroy releases the player
 * and nulls it, after which every player?.-guarded call here does nothing.
 */
package com.renmerio.app.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.data.repository.ChannelCache
import com.renmerio.app.databinding.ActivityTvPlayerBinding
import com.renmerio.app.databinding.CustomPlayerControlsBinding
import com.renmerio.app.ui.adapter.M3uChannelsAdapter
import com.renmerio.app.util.GestureUiState
import com.renmerio.app.util.PlayerGestureHelper
import kotlinx.coroutines.Job
import unnamed.ToastHelper
import unnamed.TvPlayerListener

/**
 * Plays an M3U channel (the extra_channel extra) and lists the cached channels of its category
 * below the player; a tap on one of them switches to it.
 */
class TvPlayerActivity : AppCompatActivity() {

    lateinit var binding: ActivityTvPlayerBinding
    val uiState = GestureUiState()
    var aspectRatioJob: Job? = null
    var player: ExoPlayer? = null
    /**
     * Assigning runs the whole layout switch; the initial false is never passed through the
     * setter, so the inflated layout is the windowed state.
     */
    var isFullscreen = false
        set(fullscreen) {
            field = fullscreen
            requestedOrientation = if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            val rest = if (fullscreen) View.GONE else View.VISIBLE
            binding.channelInfoContainer.visibility = rest
            binding.tvSuggestionsHeader.visibility = rest
            binding.rvSuggestedChannels.visibility = rest
            // Fullscreen drops the 16:9 ratio and stretches the player to the bottom of the screen.
            binding.playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = if (fullscreen) null else "16:9"
                // Windowed, the player has no bottom constraint and its height follows its width
                // at 16:9 (411dp wide gives about 231dp tall); fullscreen pins it to the parent
                // bottom so it fills the screen.
                bottomToBottom = if (fullscreen) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            }
        }
    lateinit var currentChannel: M3uChannel
    private lateinit var controls: CustomPlayerControlsBinding

    /**
     * Built before onCreate, but the lambda reads currentChannel only on a tap, when it is already
     * set; channels are compared by URL, so an entry with the same URL but another title does
     * nothing.
     */
    private val suggestedAdapter = M3uChannelsAdapter { channel ->
        // Switch only when a different channel was picked.
        if (channel.url != currentChannel.url) {
            currentChannel = channel
            updateChannelInfo()
            playChannel()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra makes this cast throw, so the screen cannot open without a channel.
        currentChannel = intent.getSerializableExtra("extra_channel") as M3uChannel

        val exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.addListener(TvPlayerListener(this))
        player = exoPlayer
        binding.playerView.player = exoPlayer

        val detector = GestureDetector(this, PlayerGestureHelper(this, exoPlayer, uiState) { binding.playerView.showController() })
        // The detector sees every event, but the returned result is the view's own onTouchEvent,
        // so PlayerView keeps its normal controller handling.
        binding.playerView.setOnTouchListener { view, event -> detector.onTouchEvent(event); view.onTouchEvent(event) }
        // Binds to the first child of the exo_controller view, so the custom controls layout must
        // be that child.
        controls = CustomPlayerControlsBinding.bind(
            binding.playerView.findViewById<ViewGroup>(androidx.media3.ui.R.id.exo_controller).getChildAt(0)
        )
        controls.composeGestureOverlay.setContent { GestureOverlay(uiState) }
        controls.btnBack.setOnClickListener { finish() }
        controls.btnMidPlayPause.setOnClickListener { if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play() }
        controls.btnAspectRatio.setOnClickListener(PlayerClickListener(this, 4))
        controls.btnFullscreen.setOnClickListener { isFullscreen = !isFullscreen }
        // This screen has no picture-in-picture.
        controls.btnPip.visibility = View.GONE
        binding.btnRetry.setOnClickListener { playChannel() }

        binding.rvSuggestedChannels.layoutManager = GridLayoutManager(this, 3)
        binding.rvSuggestedChannels.adapter = suggestedAdapter
        updateChannelInfo()
        playChannel()

        // Opened after playback has started; if no activity can handle the link, the toast reports
        // it and the player keeps running.
        intent.getStringExtra("EXTRA_AD_URL")?.let { url ->
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                ToastHelper.show(this, Toast.LENGTH_SHORT, "Could not open ad link")
            }
        }
    }

    fun updateChannelInfo() {
        binding.tvTvChannelName.text = currentChannel.title
        binding.tvTvChannelGroup.text = currentChannel.group
        suggestedAdapter.updateChannels(ChannelCache.channels, currentChannel.url)
    }

    fun playChannel() {
        binding.errorOverlay.visibility = View.GONE
        player?.run {
            // Replaces any current item, so switching channels stops the old stream; playWhenReady
            // starts playback once prepared.
            setMediaItem(MediaItem.fromUri(currentChannel.url))
            prepare()
            playWhenReady = true
        }
    }

    fun setBufferingVisible(visible: Boolean) {
        binding.bufferingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateQualityLabel() {
        val height = player?.videoSize?.height ?: 0
        // Example: a 1080-pixel-tall stream shows 1080p; before any video size is known the height
        // is 0 and the label reads Auto.
        controls.btnQuality.text = if (height > 0) "${height}p" else "Auto"
    }

    fun showError(message: String) {
        // Hides buffering so the error overlay is the only status shown; playChannel, reached
        // through btnRetry, hides it again.
        setBufferingVisible(false)
        binding.tvErrorMessage.text = message
        binding.errorOverlay.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
