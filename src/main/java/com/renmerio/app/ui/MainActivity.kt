/*
 * Builds and drives the main screen: it wires view bindings and listeners to MainViewModel, turns
 * taps into ViewModel calls, and starts the player activities. Every observer reads the
 * ViewModel's current values again, not just the value it was handed, and then calls updatePager,
 * updateSkeletonState or updateEmptyState, so any emission redraws from the full state. The search
 * text lives in searchView and is passed both to viewModel.search and to the pager. onResume and
 * onPause start and stop a five-minute polling loop and a connectivity callback as a pair. In
 * onCreate, viewModel and pagerAdapter must be assigned before anything can call updatePager.
 */
package com.renmerio.app.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmerio.app.R
import com.renmerio.app.data.model.Channel
import com.renmerio.app.data.model.Event
import com.renmerio.app.data.model.M3uChannel
import com.renmerio.app.data.repository.ChannelCache
import com.renmerio.app.data.repository.EventCache
import com.renmerio.app.data.repository.NotificationRepository
import com.renmerio.app.databinding.ActivityMainBinding
import com.renmerio.app.ui.adapter.CategoryAdapter
import com.renmerio.app.ui.adapter.CategoryPagerAdapter
import com.renmerio.app.ui.adapter.EventsAdapter
import com.renmerio.app.ui.adapter.M3uChannelsAdapter
import com.renmerio.app.ui.components.LiquidBottomNavigation
import com.renmerio.app.ui.viewmodel.MainViewModel
import com.renmerio.app.util.AdManager
import com.renmerio.app.util.AppUpdateManager
import eightbitlab.com.blurview.RenderScriptBlur
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hosts a ViewPager2 of pages for the current section, a category chip row, status filter chips, a
 * search bar, a drawer and a Compose bottom navigation bar.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate right after super.onCreate, and read by every other method, so nothing
     * here may run before that inflate; unlike the other fields it is not private.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Comes from ViewModelProvider, so it is scoped to this activity and survives configuration
     * changes, while the views are rebuilt.
     */
    private lateinit var viewModel: MainViewModel
    /**
     * Drives the horizontal category row; its click handler and the statusCounts observer both
     * move its selection.
     */
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var eventsAdapter: EventsAdapter
    private lateinit var m3uAdapter: M3uChannelsAdapter

    /**
     * Receives all page content through setData in updatePager, and only there.
     */
    private lateinit var pagerAdapter: CategoryPagerAdapter

    /**
     * Must be assigned before observeNotifications runs, because that method collects from it.
     */
    private lateinit var notificationRepository: NotificationRepository

    /**
     * Lazy, so the system service is looked up on the first register or unregister call.
     */
    private val connectivityManager by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * Non-null while a polling loop exists; startPolling checks isActive so that a second loop is
     * never started.
     */
    private var pollingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the window is set up for edge-to-edge
        // drawing before any content exists.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before the setup calls below, because their listeners and observers capture
        // and read viewModel.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]

        // Must run before setupSearchView and observeViewModel, since their paths call
        // updatePager, which reads the lateinit pagerAdapter created here.
        setupRecyclerViews()
        setupBottomNavigation()
        setupHeaderButtons()
        setupSearchView()
        setupSwipeRefresh()
        setupRetryButton()
        setupStatusFilters()
        // Registered after every view is wired, so the LiveData values delivered once the activity
        // starts land on views that are ready.
        observeViewModel()

        // Handle back press to hide search bar or confirm exit on main page
        setupBackPressDispatcher()

        // Show Telegram dialog (once per calendar day)
        showTelegramDialogIfNeeded()

        // Initialize NotificationRepository and observe new notifications
        notificationRepository = NotificationRepository(this)
        observeNotifications()

        lifecycleScope.launch {
        }

        // Check for app updates
        val updateManager = AppUpdateManager(this@MainActivity)
        // onCreate runs again after recreation, such as a rotation, so the update check and ad
        // init repeat each time.
        updateManager.checkForUpdate()

        // Init ad manager
        AdManager.init()
    }

    /**
     * Polling and network monitoring exist only between onResume and onPause, so background
     * instances never fetch.
     */
    override fun onResume() {
        super.onResume()
        startBlinkingLiveIcon()
        startPolling()
        registerNetworkCallback()
        // If error was showing, retry immediately when activity comes back
        if (binding.errorState.visibility == View.VISIBLE) {
            // If an error screen was left up, returning to the screen retries at once instead of
            // waiting for the poll or a network change.
            viewModel.retryFetch()
        }
    }

    /**
     * Undoes exactly what onResume started; both helpers are guarded, so unmatched calls are
     * harmless.
     */
    override fun onPause() {
        super.onPause()
        stopPolling()
        unregisterNetworkCallback()
    }

    /**
     * The loop waits first and then fetches, so the first automatic refresh comes five minutes
     * after resuming, not at once; delay is cancellable, so stopPolling ends the loop while it
     * waits.
     */
    private fun startPolling() {
        if (pollingJob?.isActive == true) return
        pollingJob = lifecycleScope.launch {
            while (true) {
                // 5 × 60 × 1000 = 300000 ms between fetches.
                delay(5 * 60 * 1000L) // 5 minutes
                // Passes true, the same argument swipe refresh passes, while the retry button
                // calls fetchData with no argument.
                viewModel.fetchData(true)
            }
        }
    }

    /**
     * Clearing the field lets the isActive guard in startPolling launch a fresh loop on the next
     * resume.
     */
    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Tracks whether networkCallback is currently registered, so register and unregister stay
     * paired across repeated resume and pause cycles.
     */
    private var networkCallbackRegistered = false

    /**
     * onAvailable is called on a ConnectivityManager thread, not the main thread, hence
     * runOnUiThread. It also fires on registration when a matching network already exists, so each
     * resume with a connection triggers a retryFetch.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread {
                viewModel.retryFetch()
            }
        }
    }

    /**
     * The flag is set only after registration succeeds; if it throws, the exception is swallowed,
     * the flag stays false, and the next onResume tries again.
     */
    private fun registerNetworkCallback() {
        if (networkCallbackRegistered) return
        try {
            // Only the internet capability is requested, so any network that offers it triggers
            // onAvailable.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
            networkCallbackRegistered = true
        } catch (e: Exception) {
        }
    }

    /**
     * The flag is cleared only when unregistering succeeds; a failure leaves it true, so onPause
     * will try again.
     */
    private fun unregisterNetworkCallback() {
        if (!networkCallbackRegistered) return
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            networkCallbackRegistered = false
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the search bar and clears the search query.
     */
    fun hideSearchBar() {
        // Does nothing when the bar is already hidden, so nav clicks, swipe refresh and the
        // keyboard listener can all call this on every pass.
        if (binding.searchView.visibility == View.VISIBLE) {
            binding.searchView.visibility = View.GONE
            binding.bottomNavCard.visibility = View.VISIBLE
            // Clear search query so results reset to full data
            binding.searchView.setQuery("", false)
            binding.searchView.clearFocus()
            // Resets the ViewModel filter; updatePager then reads the now-empty query back from
            // searchView, so both sides agree.
            viewModel.search("")
            updatePager()
        }
    }

    /**
     * Back is handled in order of priority: close an open drawer, else hide the search bar, else
     * ask before exiting. The callback is always enabled, so back never finishes the activity
     * directly.
     */
    private fun setupBackPressDispatcher() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
                    } else if (binding.searchView.visibility == View.VISIBLE) {
                        hideSearchBar()
                    } else {
                        showExitConfirmationDialog()
                    }
                }
            }
        )
    }

    
/**
 * Builds a title-less dialog 90% of the screen wide; the transparent window background lets the
 * layout's own shape show. Only the confirm button finishes the activity, while cancel just
 * dismisses.
 */
private fun showExitConfirmationDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        // For a 1080 px wide screen: 1080 × 0.90 = 972 px.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val btnCancel = dialog.findViewById<ImageButton>(R.id.btnCancelExit)
        val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirmExit)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnConfirm.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

    /**
     * Shows the join dialog at most once per calendar day by storing the day of year and the year.
     * On first run both stored values are -1, so the dialog appears; the same day number in
     * another year also appears, because the year differs.
     */
    private fun showTelegramDialogIfNeeded() {
        val prefs = getSharedPreferences("cricmad_prefs", android.content.Context.MODE_PRIVATE)
        val savedDay = prefs.getInt("telegram_dialog_day", -1)
        val savedYear = prefs.getInt("telegram_dialog_year", -1)

        val cal = java.util.Calendar.getInstance()
        val currentDay = cal.get(java.util.Calendar.DAY_OF_YEAR)
        val currentYear = cal.get(java.util.Calendar.YEAR)

        // Only show if calendar day has changed
        if (savedDay == currentDay && savedYear == currentYear) return

        // Save today's date
        prefs.edit()
            .putInt("telegram_dialog_day", currentDay)
            .putInt("telegram_dialog_year", currentYear)
            .apply()

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_telegram_join)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back and outside taps can dismiss it too; only the join button opens the link.
        dialog.setCancelable(true)

        val btnClose = dialog.findViewById<ImageButton>(R.id.btnCloseTelegram)
        val btnJoin = dialog.findViewById<Button>(R.id.btnJoinTelegram)

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        btnJoin.setOnClickListener {
            openUrl("https://t.me/streamly_channel")
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Sets up the category row and the pager. The pager adapter gets three handlers: event click,
     * channel click and category click.
     */
    private fun setupRecyclerViews() {
        // Category adapter — drives ViewPager2 page selection + centers chip in RecyclerView
        categoryAdapter = CategoryAdapter(emptyList(), true) { category ->
            val position = viewModel.categories.value?.indexOf(category) ?: 0
            binding.viewPager.setCurrentItem(position, true)
            viewModel.filterByCategory(category)
            centerRecyclerViewItem(binding.rvCategories, position)
        }
        binding.rvCategories.apply {
            layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
            visibility = View.VISIBLE
        }

        // Setup ViewPager2 Adapter
        pagerAdapter = CategoryPagerAdapter(
            { event ->
                val channel = event.channelsData.firstOrNull { it.type != "2" }
                if (channel != null) {
                    openPlayer(event, channel)
                } else {
                    Toast.makeText(this, "No supported stream for this match", Toast.LENGTH_SHORT).show()
                }
            },
            { channel -> openM3uPlayer(channel) },
            { category ->
                val intent = Intent(this, CategoryChannelsActivity::class.java)
                intent.putExtra("category_name", category.name)
                intent.putExtra("api_url", category.api)
                startActivity(intent)
            }
        )
        binding.viewPager.adapter = pagerAdapter
    }

    /**
     * The Compose bar and the section LiveData share one state holder: taps write it and then run
     * handleNavigationClick, and section changes from anywhere write it too, keeping the highlight
     * in sync.
     */
    private fun setupBottomNavigation() {
        // Initialize blur view
        setupBlurView()

        // Create a state variable for navigation state
        val selectedItemState = mutableStateOf(R.id.nav_live)

        // Host the Compose bottom navigation
        binding.composeBottomNav.setContent {
            val currentSelectedId = selectedItemState.value
            LiquidBottomNavigation(currentSelectedId) { id ->
                selectedItemState.value = id
                handleNavigationClick(id)
            }
        }
        
        // Keep the selected item in sync with the current section
        viewModel.currentSection.observe(this) { section ->
            selectedItemState.value = when (section) {
                MainViewModel.Section.LIVE -> R.id.nav_live
                MainViewModel.Section.CATEGORIES -> R.id.nav_categories
                MainViewModel.Section.SPORTS -> R.id.nav_sports
                null -> R.id.nav_live
            }

            // Trigger a force redraw of the blur effect when section changes
            binding.blurView.invalidate()
            setupBlurView()
        }
    }

    /**
     * Builds a new RenderScriptBlur on each call; it is called once at setup and again on every
     * section change.
     */
    private fun setupBlurView() {
        val renderScriptBlur = RenderScriptBlur(this)
        
        binding.blurView.setupWith(binding.blurTarget, renderScriptBlur, 0.4f, true)
            .setBlurRadius(35f)
    }

    /**
     * The chips only tell the ViewModel; their look changes later, in the currentStatusFilter
     * observer.
     */
    private fun setupStatusFilters() {
        binding.chipAll.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.ALL)
        }
        binding.chipLive.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.LIVE)
        }
        binding.chipRecent.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.RECENT)
        }
        binding.chipUpcoming.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.UPCOMING)
        }
    }

    /**
     * Sets a background drawable on a view without losing its padding:
     * the padding is saved, the background changed, and the padding re-applied.
     */
    private fun setSafeBackgroundResource(view: View, resId: Int) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom

        // setBackgroundResource can replace padding with the drawable's own padding, which is why
        // the saved values are put back.
        view.setBackgroundResource(resId)

        view.setPadding(left, top, right, bottom)
    }

    /**
     * Gives exactly one chip, the one matching filter, the selected background, visible check and
     * black text; the others get the unselected background and the secondary colour. The check
     * tint is always black because the check shows only on the selected chip.
     */
    private fun updateStatusFilterSelection(filter: MainViewModel.StatusFilter) {
        val unselectedTextColor = ContextCompat.getColor(this, R.color.text_secondary)
        val textOnLightBgColor = android.graphics.Color.BLACK

        // ALL Chip
        val isAllSelected = filter == MainViewModel.StatusFilter.ALL
        setSafeBackgroundResource(binding.chipAll, if (isAllSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipAllCheck.visibility = if (isAllSelected) View.VISIBLE else View.GONE
        binding.tvChipAll.setTextColor(if (isAllSelected) textOnLightBgColor else unselectedTextColor)
        binding.ivChipAllCheck.imageTintList = ColorStateList.valueOf(textOnLightBgColor)

        // LIVE Chip
        val isLiveSelected = filter == MainViewModel.StatusFilter.LIVE
        setSafeBackgroundResource(binding.chipLive, if (isLiveSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipLiveCheck.visibility = if (isLiveSelected) View.VISIBLE else View.GONE
        binding.tvChipLive.setTextColor(if (isLiveSelected) textOnLightBgColor else unselectedTextColor)
        binding.ivChipLiveCheck.imageTintList = ColorStateList.valueOf(textOnLightBgColor)

        // FINISHED Chip
        val isRecentSelected = filter == MainViewModel.StatusFilter.RECENT
        setSafeBackgroundResource(binding.chipRecent, if (isRecentSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipRecentCheck.visibility = if (isRecentSelected) View.VISIBLE else View.GONE
        binding.tvChipRecent.setTextColor(if (isRecentSelected) textOnLightBgColor else unselectedTextColor)
        binding.ivChipRecentCheck.imageTintList = ColorStateList.valueOf(textOnLightBgColor)

        // UPCOMING Chip
        val isUpcomingSelected = filter == MainViewModel.StatusFilter.UPCOMING
        setSafeBackgroundResource(binding.chipUpcoming, if (isUpcomingSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipUpcomingCheck.visibility = if (isUpcomingSelected) View.VISIBLE else View.GONE
        binding.tvChipUpcoming.setTextColor(if (isUpcomingSelected) textOnLightBgColor else unselectedTextColor)
        binding.ivChipUpcomingCheck.imageTintList = ColorStateList.valueOf(textOnLightBgColor)

        // Background and text changes can change chip widths, so the row is laid out again.
        forceChipsRemeasure()
    }

    /**
     * Forces the status filter chips container and its scroll view to remeasure and redraw.
     */
    private fun forceChipsRemeasure() {
        // Posted, so it runs after the changes made in this pass have been applied.
        binding.layoutStatusFiltersContainer.post {
            binding.layoutStatusFiltersContainer.requestLayout()
            binding.layoutStatusFiltersContainer.invalidate()
            binding.scrollStatusFilters.requestLayout()
            binding.scrollStatusFilters.invalidate()
        }
    }

    /**
     * Centers a RecyclerView item in a horizontal layout manager once the view has been laid out.
     */
    private fun centerRecyclerViewItem(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        recyclerView.post {
            val view = layoutManager.findViewByPosition(position)
            if (view != null) {
                val containerWidth = recyclerView.width
                val childWidth = view.width
                // For a 1000 px row and a 200 px chip, offset = (1000 − 200) / 2 = 400, which puts
                // the chip's left edge at 400 and centers it.
                val offset = (containerWidth - childWidth) / 2
                layoutManager.scrollToPositionWithOffset(position, offset)
            } else {
                // A chip that is not laid out, such as one off screen, has no width to center on,
                // so it is only scrolled into view.
                layoutManager.scrollToPosition(position)
            }
        }
    }

    /**
     * Smoothly scrolls a horizontal ScrollView so the given child chip is centered.
     * Uses View.post so the scroll happens after layout.
     */
    private fun centerHorizontalScrollViewItem(scrollView: HorizontalScrollView, childView: View) {
        scrollView.post {
            // For a 1000 px wide scroll view and a 200 px chip at left 600: 600 − (1000 − 200) / 2
            // = 200. For chips near the start the value is negative.
            val scrollX = childView.left - (scrollView.width - childView.width) / 2
            scrollView.smoothScrollTo(scrollX, 0)
        }
    }

    /**
     * Every tab click clears the search and jumps to page 0 without animation before the section
     * changes. Only LIVE shows the category row and the status filters.
     */
    private fun handleNavigationClick(itemId: Int) {
        // Use hideSearchBar() to also clear search query on nav tab switch
        hideSearchBar()

        binding.viewPager.setCurrentItem(0, false) // Reset ViewPager to "All" category

        when (itemId) {
            R.id.nav_live -> {
                viewModel.setSection(MainViewModel.Section.LIVE)
                binding.rvCategories.visibility = View.VISIBLE
                binding.scrollStatusFilters.visibility = View.VISIBLE
            }
            R.id.nav_categories -> {
                viewModel.setSection(MainViewModel.Section.CATEGORIES)
                binding.rvCategories.visibility = View.GONE
                binding.scrollStatusFilters.visibility = View.GONE
            }
            R.id.nav_sports -> {
                viewModel.setSection(MainViewModel.Section.SPORTS)
                binding.rvCategories.visibility = View.GONE
                binding.scrollStatusFilters.visibility = View.GONE
            }
        }
    }

    /**
     * The search button toggles the bar: showing it hides the bottom nav and focuses the field,
     * and hiding it restores the nav and empties the query.
     */
    private fun setupHeaderButtons() {
        binding.btnSearch?.setOnClickListener {
            // Like hideSearchBar, hiding clears the query text, so the pager and the ViewModel
            // filter reset together.
            if (binding.searchView.visibility == View.VISIBLE) {
                binding.searchView.visibility = View.GONE
                binding.bottomNavCard.visibility = View.VISIBLE
                binding.searchView.setQuery("", false)
                viewModel.search("")
            } else {
                binding.searchView.visibility = View.VISIBLE
                binding.bottomNavCard.visibility = View.GONE
                // Expands the SearchView so its text field shows, instead of just the search icon.
                binding.searchView.setIconified(false)
                binding.searchView.requestFocus()
            }
        }
        binding.btnMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START)
        }
        binding.flNotifications.setOnClickListener {
            startActivity(android.content.Intent(this, NotificationActivity::class.java))
        }
        binding.tvNotice.setOnClickListener {
            openUrl("https://t.me/streamly_channel")
        }
        
        // The drawer buttons are wired here, so they are ready by the time the menu button can
        // open the drawer.
        setupNavigationDrawer()
    }

    private fun observeNotifications() {
        lifecycleScope.launch {
            notificationRepository.notifications.collectLatest { }
        }
    }

    /**
     * Each drawer item runs its action and then closes the drawer.
     */
    private fun setupNavigationDrawer() {
        binding.btnNavWebsite.setOnClickListener {
            openUrl("https://streamly.example")
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }
        binding.btnNavFacebook.setOnClickListener {
            openUrl("https://www.facebook.com/streamly_channel")
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }
        binding.btnNavWhatsapp.setOnClickListener {
            openUrl("https://whatsapp.com/channel/SAMPLE_CHANNEL_ID")
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }
        binding.btnNavTelegram.setOnClickListener {
            openUrl("https://t.me/streamly_channel")
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }
        binding.btnNavMail.setOnClickListener {
            openUrl("mailto:contact@streamly.example")
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }
        binding.btnNavCopyright.setOnClickListener {
            showCopyrightDialog()
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }
        binding.btnNavExit.setOnClickListener {
            showExitConfirmationDialog()
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }
    }

    /**
     * Covers web and mailto links alike through ACTION_VIEW. If no app can handle the URI,
     * startActivity throws, and the user gets a toast instead of a crash.
     */
    private fun openUrl(url: String) {
        try {
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Could not open link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A fixed-text dialog; the OK button has a null listener, so it only dismisses.
     */
    private fun showCopyrightDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle("Copyright")
            .setMessage("Streamly does not stream any of the channels included in this Application, all streaming links are available on third party websites freely on the internet. Streamly only gives way to access of the copyrighted owner")
            .setPositiveButton("OK", null)
            .show()
    }

    private fun setupSearchView() {
        // Set white text color for typing and hint color so they are visible
        val searchAutoComplete = binding.searchView.findViewById<androidx.appcompat.widget.SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        searchAutoComplete?.let {
            it.setTextColor(android.graphics.Color.WHITE)
            // The hint is white with alpha 0x80, about 50% opacity.
            it.setHintTextColor(android.graphics.Color.parseColor("#80FFFFFF"))
            it.textSize = 14f
        }

        // Both submit and each keystroke call search and updatePager, so results filter as you
        // type. Null text is ignored, and returning true marks the event handled.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    viewModel.search(it)
                    updatePager()
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    viewModel.search(it)
                    updatePager()
                }
                return true
            }
        })

        // Close button hides the search bar
        binding.searchView.setOnCloseListener {
            hideSearchBar()
            true
        }

        // Detect when keyboard is closed using keyboard layout height to hide the search view safely
        var isKeyboardVisible = false
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            binding.root.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = binding.root.rootView.height
            // For a root 2000 px tall with the visible frame ending at 1200, 800 > 2000 × 0.15 =
            // 300, so the keyboard counts as visible.
            val keypadHeight = screenHeight - visibleFrame.bottom
            
            val isVisibleNow = keypadHeight > screenHeight * 0.15
            
            // The listener runs on every layout pass, but only the change from visible to hidden
            // hides the search bar.
            if (isKeyboardVisible && !isVisibleNow) {
                // Keyboard was visible and now closed -> close search view
                hideSearchBar()
            }
            isKeyboardVisible = isVisibleNow
        }
    }

    /**
     * A pull clears any search first, so the refreshed data shows unfiltered.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            hideSearchBar()
            viewModel.fetchData(true)
        }
        binding.swipeRefresh.setColorSchemeColors(android.graphics.Color.BLACK)
    }

    /**
     * Calls fetchData with no argument, unlike polling and swipe refresh, which pass true.
     */
    private fun setupRetryButton() {
        binding.btnRetry.setOnClickListener {
            viewModel.fetchData()
        }
    }

    /**
     * Observers rebuild from all current ViewModel values, so the order in which LiveData
     * emissions arrive does not change the final screen.
     */
    private fun observeViewModel() {
        // 1. Observe changes to current section
        viewModel.currentSection.observe(this) { section ->
            // Status tabs visibility stays bound to LIVE
            val isLive = section == MainViewModel.Section.LIVE
            binding.scrollStatusFilters.visibility = if (isLive) View.VISIBLE else View.GONE
            
            // A new section can change whether the notice shows, what the pager holds and which
            // skeleton fits, so all three are refreshed.
            updateNoticeVisibility(viewModel.notice.value, section)
            updatePager()
            updateSkeletonState(viewModel.isLoading.value == true)
        }

        // 2. Observe raw updates to retrigger ViewPager updates
        viewModel.events.observe(this) { 
            updatePager()
            updateSkeletonState(viewModel.isLoading.value == true)
        }
        viewModel.m3uChannels.observe(this) { 
            updatePager()
            updateSkeletonState(viewModel.isLoading.value == true)
        }
        viewModel.dynamicCategories.observe(this) {
            updatePager()
            updateSkeletonState(viewModel.isLoading.value == true)
        }

        // 3. Observe filtered Live Match updates to update empty state visibility
        viewModel.filteredEvents.observe(this) { events ->
            val section = viewModel.currentSection.value
            if (section == MainViewModel.Section.LIVE) {
                updateEmptyState(events.isEmpty())
                updatePager()
            }
        }

        // 4. Observe filtered M3U Channels updates
        viewModel.filteredM3uChannels.observe(this) { channels ->
            val section = viewModel.currentSection.value
            if (section != MainViewModel.Section.LIVE) {
                // These sections show the dynamic categories, so their list decides the empty state.
                updateEmptyState(viewModel.dynamicCategories.value.isNullOrEmpty())
            }
            // Always cache raw (unfiltered) channels
            ChannelCache.channels = viewModel.m3uChannels.value ?: emptyList()
        }

        // New categories refill the chip row before the pager and skeleton are recomputed.
        viewModel.categories.observe(this) { cats ->
            categoryAdapter.updateCategories(cats)
            updatePager()
            updateSkeletonState(viewModel.isLoading.value == true)
        }

        viewModel.isLoading.observe(this) { isLoading ->
            updateSkeletonState(isLoading)
        }

        // Observe status filter changes — update chip visuals and center the selected chip
        viewModel.currentStatusFilter.observe(this) { filter ->
            updateStatusFilterSelection(filter)
            // The when is used as an expression over the enum, so adding a StatusFilter value will
            // not compile until it gets a branch here.
            val selectedChip = when (filter) {
                MainViewModel.StatusFilter.ALL -> binding.chipAll
                MainViewModel.StatusFilter.LIVE -> binding.chipLive
                MainViewModel.StatusFilter.RECENT -> binding.chipRecent
                MainViewModel.StatusFilter.UPCOMING -> binding.chipUpcoming
            }
            centerHorizontalScrollViewItem(binding.scrollStatusFilters, selectedChip)
            updatePager()
        }

        // Observe status counts — display match counts in chip labels, label ALL with category name
        viewModel.statusCounts.observe(this) { counts ->
            val currentCat = viewModel.selectedCategory
            
            // Automatically sync highlights of categoryAdapter and scroll position on data update!
            val selectedIndex = viewModel.categories.value?.indexOf(currentCat) ?: -1
            if (selectedIndex >= 0) {
                categoryAdapter.setSelectedPosition(selectedIndex)
                centerRecyclerViewItem(binding.rvCategories, selectedIndex)
            }

            val categoryName = if (currentCat == "All") "All" else currentCat

            // The labels show counts: with all = 12 and live = 3, they read "… (12)" and "Live
            // (3)".
            binding.tvChipAll.text = "$categoryName (${counts.all})"
            binding.tvChipLive.text = "Live (${counts.live})"
            binding.tvChipRecent.text = "Finished (${counts.recent})"
            binding.tvChipUpcoming.text = "Upcoming (${counts.upcoming})"
            // Remeasure chips after count text changes
            forceChipsRemeasure()
        }

        // Observe error
        viewModel.error.observe(this) { error ->
            if (error != null) {
                showErrorState(error)
            } else {
                hideErrorState()
            }
        }

        // Observe notice
        viewModel.notice.observe(this) { notice ->
            updateNoticeVisibility(notice, viewModel.currentSection.value)
        }
    }

    /**
     * While loading, one of three branches runs: a manual pull hides the skeleton if content
     * exists; existing content with no skeleton showing gets the refresh spinner; otherwise the
     * shimmer skeleton shows. The third condition is the negation of the second, so one branch
     * always runs. hasContent uses raw events in LIVE and dynamicCategories elsewhere.
     */
    private fun updateSkeletonState(isLoading: Boolean) {
        val section = viewModel.currentSection.value ?: MainViewModel.Section.LIVE
        val hasCategories = !viewModel.categories.value.isNullOrEmpty()
        val hasContent = when (section) {
            MainViewModel.Section.LIVE -> !viewModel.events.value.isNullOrEmpty()
            else -> !viewModel.dynamicCategories.value.isNullOrEmpty()
        }

        if (isLoading) {
            val wasSkeletonVisible = binding.shimmerSkeleton.root.visibility == View.VISIBLE
            
            if (binding.swipeRefresh.isRefreshing) {
                // If user manually pulled-to-refresh, let SwipeRefreshLayout spin on top!
                binding.shimmerSkeleton.root.visibility = if (hasContent) View.GONE else View.VISIBLE
            } else if (hasContent && !wasSkeletonVisible) {
                // Background auto-refresh or polling -> show native SwipeRefresh spinner
                binding.swipeRefresh.isRefreshing = true
                binding.shimmerSkeleton.root.visibility = View.GONE
            } else if (!hasContent || wasSkeletonVisible) {
                // Initial launch or empty caches -> show shimmer skeletons
                binding.swipeRefresh.isRefreshing = false
                binding.shimmerSkeleton.root.visibility = View.VISIBLE
                binding.viewPager.visibility = View.GONE
            }
            
            // The skeleton's inner blocks match the section: event rows for LIVE, channel rows
            // otherwise, plus category placeholders outside LIVE until categories arrive.
            if (binding.shimmerSkeleton.root.visibility == View.VISIBLE) {
                // Show category skeletons only outside the LIVE section while no categories are loaded
                binding.shimmerSkeleton.containerCategorySkeleton.visibility = 
                    if (section != MainViewModel.Section.LIVE && !hasCategories) View.VISIBLE else View.GONE
                
                if (section == MainViewModel.Section.LIVE) {
                    binding.shimmerSkeleton.containerEventSkeleton.visibility = View.VISIBLE
                    binding.shimmerSkeleton.containerChannelSkeleton.visibility = View.GONE
                } else {
                    binding.shimmerSkeleton.containerEventSkeleton.visibility = View.GONE
                    binding.shimmerSkeleton.containerChannelSkeleton.visibility = View.VISIBLE
                }
            }
        } else {
            // When loading ends, the empty state is decided from filteredEvents in LIVE, not the
            // raw events used for hasContent, and a null list counts as empty.
            binding.swipeRefresh.isRefreshing = false
            binding.shimmerSkeleton.root.visibility = View.GONE
            
            val isEmpty = if (section == MainViewModel.Section.LIVE) {
                viewModel.filteredEvents.value?.isEmpty() ?: true
            } else {
                viewModel.dynamicCategories.value?.isEmpty() ?: true
            }
            updateEmptyState(isEmpty)
        }
    }

    /**
     * Reads every value fresh and treats null as an empty list. It passes filtered events but the
     * unfiltered m3u list, with the query taken from the search field.
     */
    private fun updatePager() {
        val section = viewModel.currentSection.value ?: MainViewModel.Section.LIVE
        val events = viewModel.filteredEvents.value ?: emptyList()
        val m3u = viewModel.m3uChannels.value ?: emptyList()
        val dynCats = viewModel.dynamicCategories.value ?: emptyList()
        val query = binding.searchView.query.toString()

        // Match CategoryPagerAdapter to pre-defined hardcoded static fallbacks
        val fallbackCats = listOf("All")

        pagerAdapter.setData(fallbackCats, section, events, m3u, dynCats, query)
    }

    /**
     * The notice shows only in LIVE and only when its text is not blank.
     */
    private fun updateNoticeVisibility(noticeText: String?, section: MainViewModel.Section?) {
        if (!noticeText.isNullOrBlank() && section == MainViewModel.Section.LIVE) {
            binding.tvNotice.visibility = View.VISIBLE
            binding.tvNotice.text = noticeText
            binding.tvNotice.isSelected = true // Triggers native Android marquee
        } else {
            binding.tvNotice.visibility = View.GONE
        }
    }

    /**
     * The empty view shows only when there is nothing to show, nothing is loading and no skeleton
     * is up. The pager hides whenever the data is empty, and comes back on non-empty data unless
     * the skeleton is showing.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        val isLoading = viewModel.isLoading.value == true
        val isSkeletonVisible = binding.shimmerSkeleton.root.visibility == View.VISIBLE
        binding.emptyState.visibility = if (isEmpty && !isLoading && !isSkeletonVisible) View.VISIBLE else View.GONE
        if (isEmpty) {
            binding.viewPager.visibility = View.GONE
            if (binding.emptyState.visibility == View.VISIBLE) {
                val section = viewModel.currentSection.value
                val customMsg = if (section == MainViewModel.Section.LIVE) "No events found" else "No categories found"
                binding.tvEmptyMessage.text = customMsg
            }
        } else if (!isSkeletonVisible) {
            binding.viewPager.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the pager and the empty view, so only the error screen and its retry button remain.
     */
    private fun showErrorState(message: String) {
        binding.errorState.visibility = View.VISIBLE
        binding.tvErrorMessage.text = message
        binding.viewPager.visibility = View.GONE
        binding.emptyState.visibility = View.GONE
    }

    /**
     * Only hides the error view; the pager comes back through updateEmptyState once data arrives.
     */
    private fun hideErrorState() {
        binding.errorState.visibility = View.GONE
    }

    // ── Navigation ───────────────────────────────────────────────────────

    private fun openPlayer(event: Event, channel: Channel) {
        // Store current events in cache for the player
        val currentEvents = viewModel.events.value ?: emptyList()
        // Stores the unfiltered events, not filteredEvents, for the player to read.
        EventCache.events = currentEvents

        val intent = Intent(this, PlayerActivity::class.java).apply {
            putExtra("extra_event", event)
            putExtra("extra_channel", channel)

            // Check if interstitial ad should show
            val adUrl = AdManager.getAdLinkIfShouldShow(this@MainActivity)
            if (adUrl != null) {
                putExtra("EXTRA_AD_URL", adUrl)
            }
        }
        startActivity(intent)
    }

    /**
     * Unlike openPlayer, this stores nothing in a cache; the channel travels only as an extra,
     * with the same optional ad URL.
     */
    private fun openM3uPlayer(m3uChannel: M3uChannel) {
        val intent = Intent(this, TvPlayerActivity::class.java).apply {
            putExtra("extra_channel", m3uChannel)
            // Check if interstitial ad should show
            val adUrl = AdManager.getAdLinkIfShouldShow(this@MainActivity)
            if (adUrl != null) {
                putExtra("EXTRA_AD_URL", adUrl)
            }
        }
        startActivity(intent)
    }

    private fun startBlinkingLiveIcon() {}

}
