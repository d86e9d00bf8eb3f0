package unnamed

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.renmerio.app.R
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.ui.NotificationActivity
import com.renmerio.app.ui.viewmodel.MainViewModel
import com.renmerio.app.util.AdManager
import com.renmerio.app.util.AppUpdateManager

/**
 * One instance serves one view, and action picks the branch in onClick, so views that share a code
 * behave the same; codes 1, 5 and 11 open the same link, as do 0 and 8.
 */
class MainClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    @Suppress("DEPRECATION")
    override fun onClick(v: View) {
        // Codes are not grouped by feature (filters use 7 and 15 to 17), so a new code must not
        // collide with these or be meant to fall into the reload branch.
        when (action) {
            0 -> { activity.openUrl("https://sportsapp.example") }
            1 -> { activity.openUrl("https://t.me/sportsapp_channel") }
            // Code 2 swaps the search view with the bottom navigation card on phones only, and
            // closing clears the query so the list stops being filtered.
            2 -> {
                // Search button toggle
                if (activity.binding.searchView.visibility == View.VISIBLE) {
                    activity.binding.searchView.visibility = View.GONE
                    if (!activity.isTablet) {
                        activity.binding.bottomNavCard.visibility = View.VISIBLE
                    }
                    activity.viewModel.setSearchQuery("")
                } else {
                    activity.binding.searchView.visibility = View.VISIBLE
                    if (!activity.isTablet) {
                        activity.binding.bottomNavCard.visibility = View.GONE
                    }
                    // Setting isIconified to false expands the SearchView, so the following
                    // requestFocus reaches its text field.
                    activity.binding.searchView.isIconified = false
                    activity.binding.searchView.requestFocus()
                }
            }
            3 -> {
                // Open navigation drawer
                if (!activity.isTablet) {
                    // Tablets never open the drawer here, and every drawer link below repeats the
                    // same phone-only guard before closing it.
                    activity.binding.drawerLayout.open()
                }
            }

            4 -> { activity.startActivity(Intent(activity, NotificationActivity::class.java)) } // Notification
            5 -> { activity.openUrl("https://t.me/sportsapp_channel") } // Telegram
            // Unlike code 2, closing goes through activity.closeSearch(), and opening leaves the
            // bottom navigation card as it is.
            6 -> { // Search toggle
                if (activity.binding.searchView.visibility == View.VISIBLE) {
                    activity.closeSearch()
                } else {
                    activity.binding.searchView.visibility = View.VISIBLE
                    activity.binding.searchView.isIconified = false
                    activity.binding.searchView.requestFocus()
                }
            }

            // Filters
            7 -> {
                activity.viewModel.setFilter(MainViewModel.StatusFilter.ALL)
                // Each filter change posts its MainActivityRunnable to rvLiveEvents, so it runs
                // later on the UI queue, after this click has returned.
                activity.binding.rvLiveEvents.post(MainActivityRunnable(activity, 4))
            }
            15 -> {
                activity.viewModel.setFilter(MainViewModel.StatusFilter.LIVE)
                activity.binding.rvLiveEvents.post(MainActivityRunnable(activity, 0))
            }
            16 -> {
                activity.viewModel.setFilter(MainViewModel.StatusFilter.RECENT)
                activity.binding.rvLiveEvents.post(MainActivityRunnable(activity, 3))
            }
            17 -> {
                activity.viewModel.setFilter(MainViewModel.StatusFilter.UPCOMING)
                activity.binding.rvLiveEvents.post(MainActivityRunnable(activity, 1))
            }

            // Drawer links
            8 -> { activity.openUrl("https://sportsapp.example"); if (!activity.isTablet) activity.binding.drawerLayout.close() }
            9 -> { activity.openUrl("https://www.facebook.com/sportsapp_page"); if (!activity.isTablet) activity.binding.drawerLayout.close() }
            10 -> { activity.openUrl("https://whatsapp.com/channel/CHANNEL_ID"); if (!activity.isTablet) activity.binding.drawerLayout.close() }
            11 -> { activity.openUrl("https://t.me/sportsapp_channel"); if (!activity.isTablet) activity.binding.drawerLayout.close() }
            12 -> { activity.openUrl("mailto:contact@sportsapp.example"); if (!activity.isTablet) activity.binding.drawerLayout.close() }
            13 -> {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_copyright)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The width is 90% of the screen, e.g. 1080 px gives 972 px, and the height
                // follows the layout.
                dialog.window?.setLayout(
                    (activity.resources.displayMetrics.widthPixels * 0.9).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.setCancelable(true)
                // The OK button gets a DialogClickListener holding this dialog and code 2.
                dialog.findViewById<Button>(R.id.btnOkCopyright).setOnClickListener(DialogClickListener(dialog, 2))
                dialog.show()
                // The drawer is closed after show(), so the dialog appears over the closing
                // drawer.
                if (!activity.isTablet) {
                    activity.binding.drawerLayout.close()
                }
            }
            14 -> { activity.shareApp(); if (!activity.isTablet) activity.binding.drawerLayout.close() }
            // Reload everything
            else -> {
                // Any unlisted code, negative ones included, lands here and refreshes the view
                // model, forces an ad refresh and starts an update check in that order.
                activity.viewModel.load(false, true, true)
                activity.viewModel.reload()
                AdManager.forceRefresh(activity)
                AppUpdateManager(activity).checkForUpdate()
            }
        }
    }
}
