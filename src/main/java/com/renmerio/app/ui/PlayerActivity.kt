/*
 * Plays a stream with ExoPlayer and adds custom controls, gesture feedback drawn in Compose,
 * server pills, a list of the other cached events, a live chat and a team vote. onCreate reads the
 * event and channel extras, binds the controls inside the PlayerView's controller and wires every
 * button. It then fills the lists, starts voting and playback, and may open an ad link. The player
 * is built once and reused while it exists. Chat and votes are fetched by loops launched in
 * lifecycleScope, and each loop's job is cancelled before the loop is started again.
 */
package com.renmerio.app.ui

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renmerio.app.R
import com.renmerio.app.data.model.Channel
import com.renmerio.app.data.model.ChatMessage
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.network.RetrofitClient
import com.renmerio.app.data.repository.EventCache
import com.renmerio.app.databinding.ActivityPlayerBinding
import com.renmerio.app.databinding.CustomPlayerControlsBinding
import com.renmerio.app.ui.adapter.ChatAdapter
import com.renmerio.app.ui.adapter.EventsAdapter
import com.renmerio.app.ui.adapter.ServerPillAdapter
import com.renmerio.app.util.ErrorHandler
import com.renmerio.app.util.GestureUiState
import com.renmerio.app.util.PlayerGestureHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.PlayerClickListener as ControlClickListener
import unnamed.PlayerEventHandler
import unnamed.PlayerVisibilityTask
import unnamed.SeekFlashContent
import unnamed.ToastHelper
import unnamed.TrackSelectionClickListener
import unnamed.VotingPollBackground

/** Timings of the player screen. */
object CricMaxConfig {
    object UI {
        /** How long the aspect-ratio label stays on screen. */
        const val OVERLAY_LINGER_MS = 1200L
    }
}

/**
 * Plays a channel of an event (extras extra_event, extra_channel and optionally EXTRA_AD_URL) with
 * server pills, the other matches, a live chat and a vote, all of the match at baseUrl.
 */
class PlayerActivity : AppCompatActivity() {

    /** Holds the aspect-ratio flag that resetAspectRatioAfterDelay clears. */
    class UiState {
        /**
         * Compose state, so any composable that reads it recomposes when the flag flips.
         */
        val isAspectRatioShown = mutableStateOf(false)
    }

    lateinit var binding: ActivityPlayerBinding
    /**
     * Set in onCreate before anything reads it. It wraps the first child of the PlayerView's
     * controller view.
     */
    lateinit var controls: CustomPlayerControlsBinding
    lateinit var event: Event
    /**
     * otherEvents, startPlayback and the chat and vote URLs read event and currentChannel, so
     * onCreate sets both from the extras before any of those run.
     */
    lateinit var currentChannel: Channel
    @JvmField var exoPlayer: ExoPlayer? = null
    @JvmField var isFullscreen = false
    var selectedPlatform = "telegram"
    val gestureState = GestureUiState()
    val uiState = UiState()
    var aspectRatioJob: Job? = null
    var serverPillAdapter: ServerPillAdapter? = null
    var eventsAdapter: EventsAdapter? = null
    /**
     * Recomputed from the shared EventCache on every read, leaving out the event now playing; for
     * example, cached events a, b and c while b plays give a and c.
     */
    val otherEvents: List<Event> get() = EventCache.events.filter { it.id != event.id }

    val gson = Gson()
    /**
     * One client for every vote and chat request of this screen, so they share its connection
     * pool.
     */
    val httpClient = OkHttpClient()
    /** The chat and vote endpoints live under /api of the API server. */
    val baseUrl = RetrofitClient.retrofit?.baseUrl().toString() + "api"

    private val chatAdapter = ChatAdapter()
    private var gestureDetector: GestureDetector? = null
    private var chatJob: Job? = null
    private var voteJob: Job? = null
    private var controlsJob: Job? = null
    /**
     * The last counts from the server. setupVoting zeroes them, and fetchVotes overwrites them
     * only when a response succeeds.
     */
    private var teamAVotes = 0
    private var teamBVotes = 0
    private var totalVotes = 0

    /**
     * Added to whichever player startPlayback builds, so a rebuilt player reports to the same
     * views.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // The spinner shows only while buffering and hides in every other state.
            binding.bufferingIndicator.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            // The label is refreshed at each ready state, for example after a new stream is
            // prepared.
            if (state == Player.STATE_READY) updateQualityLabel()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // The middle button shows the action a tap would take: pause while playing, play
            // otherwise.
            controls.btnMidPlayPause.setImageResource(if (isPlaying) R.drawable.ic_pause_white else R.drawable.ic_play_white)
        }

        // The overlay stays up until startPlayback hides it again.
        override fun onPlayerError(error: PlaybackException) {
            binding.bufferingIndicator.visibility = View.GONE
            binding.tvErrorMessage.text = ErrorHandler.getFriendlyMessage(error)
            binding.errorOverlay.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both casts need their extra to be present and of the right type, so callers must pass an
        // Event and a Channel.
        event = intent.getSerializableExtra("extra_event") as Event
        currentChannel = intent.getSerializableExtra("extra_channel") as Channel
        // The custom controls are the first child of Media3's controller view, so binding them
        // needs the PlayerView already inflated with its controller.
        controls = CustomPlayerControlsBinding.bind(
            binding.playerView.findViewById<ViewGroup>(androidx.media3.ui.R.id.exo_controller).getChildAt(0)
        )

        // The gesture detector sees each touch first, and then the view handles it as usual so
        // controller taps still work. The detector stays null until startPlayback builds it.
        binding.playerView.setOnTouchListener { view, e -> gestureDetector?.onTouchEvent(e); view.onTouchEvent(e) }
        // The controls hide three seconds after each time they appear.
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            controlsJob?.cancel()
            // Each visibility change cancels the pending hide, and only a show starts a new one.
            if (visibility == View.VISIBLE) controlsJob = lifecycleScope.launch { hideControlsAfterDelay() }
        })
        controls.composeGestureOverlay.setContent { GestureOverlay(gestureState) }
        // Both backgrounds use the same composable with different colours, corners and opacity;
        // the chat background is square and has no border.
        binding.composeVotingBackground.setContent {
            VotingPollBackground(Color(0xFFC6FF00), Color(0xFFFF4D4D), shape = RoundedCornerShape(16.dp), alpha = 0.6f, showBorder = true, blurred = true)
        }
        binding.composeChatBackground.setContent {
            VotingPollBackground(Color(0xFFC6FF00), Color(0xFF2979FF), shape = RoundedCornerShape(0.dp), alpha = 0.75f, showBorder = false, blurred = true)
        }

        // Each button gets a listener built from this activity and an index. The indices are
        // distinct within ControlClickListener and within PlayerClickListener.
        binding.fabChat.setOnClickListener(ControlClickListener(this, 0))
        binding.btnCloseChat.setOnClickListener(ControlClickListener(this, 1))
        binding.btnChatJoin.setOnClickListener(ControlClickListener(this, 2))
        binding.btnRetry.setOnClickListener(ControlClickListener(this, 3))
        controls.btnBack.setOnClickListener(ControlClickListener(this, 4))
        controls.btnQuality.setOnClickListener(ControlClickListener(this, 5))
        controls.btnPip.setOnClickListener(ControlClickListener(this, 6))
        controls.btnMidPlayPause.setOnClickListener(ControlClickListener(this, 7))
        controls.btnFullscreen.setOnClickListener(ControlClickListener(this, 8))
        binding.btnSendMessage.setOnClickListener(PlayerClickListener(this, 0))
        binding.btnLikeTeamA.setOnClickListener(PlayerClickListener(this, 1))
        binding.btnLikeTeamB.setOnClickListener(PlayerClickListener(this, 2))
        controls.btnAspectRatio.setOnClickListener(PlayerClickListener(this, 3))
        // The first back press leaves fullscreen; only a press outside fullscreen closes the
        // screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullscreen) { isFullscreen = false; setFullscreen(false) } else finish()
            }
        })

        // Streams of type "2" are not offered as server pills.
        serverPillAdapter = ServerPillAdapter(event.channelsData.filter { it.type != "2" }, currentChannel.link) {
            PlayerEventHandler(this, 0).invoke(it)
        }
        binding.rvServersPills.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvServersPills.adapter = serverPillAdapter
        eventsAdapter = EventsAdapter(onEventClick = { PlayerEventHandler(this, 1).invoke(it) })
        binding.rvOtherMatches.layoutManager = LinearLayoutManager(this)
        binding.rvOtherMatches.adapter = eventsAdapter
        eventsAdapter?.updateEvents(otherEvents, this, event.id)
        // stackFromEnd anchors the list at the bottom, where the newest message goes.
        binding.rvChatMessages.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.rvChatMessages.adapter = chatAdapter

        setupVoting()
        // The chat button appears only while the event is live.
        updateFabVisibility(event.eventInfo.isCurrentlyLive())
        lifecycleScope.launch { joinButtonRotationLoop() }
        startPlayback()

        // With an ad link, the player first drops to picture-in-picture on Android O and up, then
        // the link opens in a new task. If it cannot be opened, only a toast is shown.
        intent.getStringExtra("EXTRA_AD_URL")?.let { url ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPip()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                showToast(Toast.LENGTH_SHORT, "Could not open ad link")
            }
        }
    }

    /** Plays currentChannel, creating the player when there is none. */
    fun startPlayback() {
        binding.errorOverlay.visibility = View.GONE
        // Reuses the existing player. The first call, or a call after releasePlayer, builds a
        // player and attaches the listener, the view and a new gesture detector to it.
        val player = exoPlayer ?: ExoPlayer.Builder(this).build().also {
            it.addListener(playerListener)
            binding.playerView.player = it
            gestureDetector = GestureDetector(this, PlayerGestureHelper(this, it, gestureState) { binding.playerView.showController() })
            exoPlayer = it
        }
        // Setting a new item replaces whatever was playing, and prepare with playWhenReady starts
        // it straight away.
        player.setMediaItem(MediaItem.fromUri(currentChannel.link))
        player.prepare()
        player.playWhenReady = true
    }

    fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
        // Detaching the view drops its reference to the released player; the next startPlayback
        // builds a fresh one.
        binding.playerView.player = null
    }

    fun updateQualityLabel() {
        // The height comes from the current video size. 0 means it is not known yet and shows as
        // Auto; a height of 720 shows 720p.
        val height = exoPlayer?.videoSize?.height ?: 0
        controls.btnQuality.text = if (height > 0) "${height}p" else "Auto"
    }

    /** Lists Auto and every supported video track; TrackSelectionClickListener applies the pick. */
    fun showQualityDialog() {
        val player = exoPlayer ?: return
        // Auto takes index 0 with no group and track -1, so a dialog position maps straight into
        // this list. For example, one video group holding a 1080 and a 480 track gives Auto,
        // 1080p, 480p.
        val items = arrayListOf<Triple<String, Tracks.Group?, Int>>(Triple("Auto", null, -1))
        for (group in player.currentTracks.groups) {
            // Only video groups count, and only the tracks the device can play.
            if (group.type != C.TRACK_TYPE_VIDEO) continue
            for (i in 0 until group.length) {
                if (group.isTrackSupported(i)) items.add(Triple("${group.getTrackFormat(i).height}p", group, i))
            }
        }
        // The dialog shows only the labels; the listener gets the whole list, so a tapped position
        // still leads to its group and track.
        AlertDialog.Builder(this)
            .setTitle("Quality")
            .setItems(items.map { it.first }.toTypedArray(), TrackSelectionClickListener(items, this, 0))
            .show()
    }

    fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 16:9 matches the player's normal shape; below Android O nothing happens.
            enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
        }
    }

    /** Fullscreen turns to landscape, hides the system bars and the content, and fills the screen. */
    fun setFullscreen(fullscreen: Boolean) {
        // Sensor landscape lets the screen turn either way within landscape; leaving fullscreen
        // hands orientation back to the system.
        requestedOrientation = if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        if (fullscreen) insetsController.hide(WindowInsetsCompat.Type.systemBars()) else insetsController.show(WindowInsetsCompat.Type.systemBars())
        binding.contentArea.visibility = if (fullscreen) View.GONE else View.VISIBLE
        // On leaving fullscreen, the chat button returns only if the chat panel is closed and the
        // event is live.
        if (fullscreen) updateFabVisibility(false)
        else updateFabVisibility(binding.llLiveChatContainer.visibility != View.VISIBLE && event.eventInfo.isCurrentlyLive())
        binding.playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Outside fullscreen the view keeps 16:9 with its bottom unconstrained. In fullscreen
            // it drops the ratio and pins its bottom to the parent, so it fills the screen.
            dimensionRatio = if (fullscreen) null else "16:9"
            bottomToBottom = if (fullscreen) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        }
        controls.btnFullscreen.setImageResource(if (fullscreen) androidx.media3.ui.R.drawable.exo_ic_fullscreen_exit else androidx.media3.ui.R.drawable.exo_ic_fullscreen_enter)
    }

    /** "chat" opens the live chat over the other matches; any other tab closes it. */
    fun switchTab(tab: String) {
        // Any running chat loop is cancelled first, so opening chat twice never leaves two loops
        // fetching at once.
        chatJob?.cancel()
        if (tab == "chat") {
            binding.llLiveChatContainer.visibility = View.VISIBLE
            PlayerVisibilityTask(this, 0).run()
            // The loop runs until the next switchTab call or until the activity's lifecycle ends.
            chatJob = lifecycleScope.launch { chatPollingLoop() }
        } else {
            PlayerVisibilityTask(this, 1).run()
        }
    }

    fun updateFabVisibility(visible: Boolean) {
        binding.fabChat.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Voting runs while the event is live and has two teams. */
    fun isVotingActive(): Boolean =
        event.eventInfo.isCurrentlyLive() && event.eventInfo.teamA.isNotBlank() && event.eventInfo.teamB.isNotBlank()

    /** Shows the teams of the current event and polls its votes while voting is active. */
    fun setupVoting() {
        // Cancelling the old loop and zeroing the counts first means a second call neither doubles
        // the loop nor shows stale counts.
        voteJob?.cancel()
        teamAVotes = 0; teamBVotes = 0; totalVotes = 0
        // With zero counts, both sides show 0% and the bar sits at its middle.
        updateVoteUi()
        // A missing or failing flag image falls back to the placeholder.
        Glide.with(this).load(event.eventInfo.teamAFlag).placeholder(R.drawable.ic_team_placeholder).error(R.drawable.ic_team_placeholder).into(binding.ivVoteTeamA)
        Glide.with(this).load(event.eventInfo.teamBFlag).placeholder(R.drawable.ic_team_placeholder).error(R.drawable.ic_team_placeholder).into(binding.ivVoteTeamB)
        val active = isVotingActive()
        // The vote card stays hidden while the chat panel is open, even when voting is active.
        binding.cvVoting.visibility = if (active && binding.llLiveChatContainer.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        if (active) voteJob = lifecycleScope.launch { votePollingLoop() }
    }

    /** Reads the counts of this match; failures keep the last counts. */
    suspend fun fetchVotes() {
        try {
            // matchId is the event id, so each event has its own counts.
            val request = Request.Builder().url("$baseUrl/votes?matchId=${event.id}").build()
            withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // The body must be a JSON object with integer team_a, team_b and total. A
                        // non-success status leaves the counts untouched.
                        val counts = gson.fromJson(response.body!!.string(), JsonObject::class.java)
                        teamAVotes = counts.get("team_a").asInt
                        teamBVotes = counts.get("team_b").asInt
                        totalVotes = counts.get("total").asInt
                    }
                }
            }
            // The UI is redrawn even after a non-success status, showing the unchanged counts.
            withContext(Dispatchers.Main) { updateVoteUi() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateVoteUi() {
        // Percentages are whole numbers and B takes the remainder, so the two always add up to
        // 100; for example, 2 of 3 votes gives 66% and 34%.
        val percentA = if (totalVotes > 0) teamAVotes * 100 / totalVotes else 0
        val percentB = if (totalVotes > 0) 100 - percentA else 0
        binding.tvPercentTeamA.text = "$percentA%"
        binding.tvPercentTeamB.text = "$percentB%"
        // With no votes the bar sits at 50, an even split, while both labels read 0%.
        binding.pbVotePercent.progress = if (totalVotes > 0) percentA else 50
        binding.tvTotalVotes.text = "$totalVotes votes"
    }

    /** Shows the messages of this match, newest last, and pins the latest admin message. */
    suspend fun fetchChatMessages() {
        try {
            val request = Request.Builder().url("$baseUrl/chat?matchId=${event.id}").build()
            // The request and parsing run on IO, and the view updates below switch back to Main.
            val messages: List<ChatMessage> = withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@withContext null
                    gson.fromJson<List<ChatMessage>>(response.body!!.string(), object : TypeToken<List<ChatMessage>>() {}.type)
                }
            } ?: return
            withContext(Dispatchers.Main) {
                chatAdapter.submitList(messages)
                // Scrolls to the last, newest message.
                if (messages.isNotEmpty()) binding.rvChatMessages.scrollToPosition(messages.size - 1)
                // A message is pinned when its username or text holds the admin marker. The last
                // such message wins, the marker is stripped before display, and with none the card
                // is hidden.
                val pinned = messages.lastOrNull { "#ADMIN_TAG_PLACEHOLDER" in it.username || "#ADMIN_TAG_PLACEHOLDER" in it.message }
                binding.cardPinnedMessage.visibility = if (pinned != null) View.VISIBLE else View.GONE
                if (pinned != null) {
                    binding.tvPinnedUser.text = pinned.username.replace("#ADMIN_TAG_PLACEHOLDER", "").trim()
                    binding.tvPinnedMessage.text = pinned.message.replace("#ADMIN_TAG_PLACEHOLDER", "").trim()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Sends a message of this match and, once accepted, reloads the chat. */
    suspend fun postChatMessage(username: String, text: String) {
        try {
            // The body is a JSON object of matchId, username and message.
            val body = gson.toJson(mapOf("matchId" to event.id, "username" to username, "message" to text))
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder().url("$baseUrl/chat").post(body).build()
            // Only the status matters here; the response body is not read.
            val sent = withContext(Dispatchers.IO) { httpClient.newCall(request).execute().use { it.isSuccessful } }
            // A rejected post is dropped without notice; an accepted one reloads the list so the
            // new message appears.
            if (sent) fetchChatMessages()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showToast(duration: Int, text: String) {
        ToastHelper.show(this, duration, text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here frees the player's decoders and network resources when the screen goes
        // away.
        releasePlayer()
    }

    companion object {
        /**
         * Entries are matched as substrings with case ignored; for example, "see THIS.COM" matches
         * ".com".
         */
        private val bannedWords = listOf("http", "www.", ".com", "t.me", "fuck", "shit", "bitch", "bastard")

        /** True when the text holds a link or an offensive word, in any case. */
        fun containsBannedWord(text: String): Boolean = bannedWords.any { text.contains(it, ignoreCase = true) }
    }
}

/** The gesture feedback of both players: seek flash, brightness and volume levels, overlay text. */
@Composable
fun GestureOverlay(gestureState: GestureUiState) {
    // Seek flashes fill the box, brightness sits at the left edge and volume at the right, and the
    // text goes in the centre.
    Box(Modifier.fillMaxSize()) {
        AnimatedVisibility(gestureState.isSeekBackVisible) { SeekFlashContent(false) }
        AnimatedVisibility(gestureState.isSeekForwardVisible) { SeekFlashContent(true) }
        AnimatedVisibility(gestureState.isBrightnessVisible, Modifier.align(Alignment.CenterStart)) {
            LevelIndicator(gestureState.brightnessIcon, gestureState.brightnessProgress)
        }
        AnimatedVisibility(gestureState.isVolumeVisible, Modifier.align(Alignment.CenterEnd)) {
            LevelIndicator(gestureState.volumeIcon, gestureState.volumeProgress)
        }
        // The text appears without animation. It is read from state, so it updates whenever
        // overlayText changes.
        if (gestureState.overlayVisible.value) {
            Text(
                gestureState.overlayText.value, Modifier.align(Alignment.Center)
                    .background(Color(0x99000000), RoundedCornerShape(8.dp)).padding(12.dp, 6.dp),
                color = Color.White
            )
        }
    }
}

@Composable
private fun LevelIndicator(icon: Int, level: Float) {
    Column(
        Modifier.padding(24.dp).background(Color(0x99000000), RoundedCornerShape(12.dp)).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painterResource(icon), null, tint = Color.White)
        // Progress is a fraction from 0 to 1, read through a lambda when the bar is drawn.
        LinearProgressIndicator(progress = { level }, Modifier.padding(top = 8.dp).width(80.dp), color = Color(0xFFC6FF00))
    }
}
