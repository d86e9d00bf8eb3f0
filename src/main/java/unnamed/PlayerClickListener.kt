/*
 * Routes a click on the player screen to one action chosen by caseIndex, acting on the
 * PlayerActivity it was built with. Most cases call straight into the activity. Case 0 lets the
 * user into the chat tab only once a user name is stored, and case 2 opens an external channel
 * link chosen by the selected platform.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText

import com.renmerio.app.R
import com.renmerio.app.ui.PlayerActivity

// Click handler shared by the player screen's controls; caseIndex says which control it serves.
class PlayerClickListener(@JvmField val activity: PlayerActivity, @JvmField val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
0 -> {
                val prefs = activity.getSharedPreferences("chat_vote_prefs", Context.MODE_PRIVATE)
                val username = prefs.getString("chat_username", null)
                // A missing or empty stored name opens the join dialog; any saved name goes
                // straight to the chat tab.
                if (username != null && username.length != 0) {
                    activity.switchTab("chat")
                } else {
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_join_chat, null)
                    val etDialogUsername = dialogView.findViewById<EditText>(R.id.etDialogUsername)
                    val btnCancel = dialogView.findViewById<android.view.View>(R.id.btnDialogCancel)
                    val btnJoin = dialogView.findViewById<android.view.View>(R.id.btnDialogJoin)
                    val dialog = androidx.appcompat.app.AlertDialog.Builder(activity)
                        .setView(dialogView)
                        .create()
                        
                    val window = dialog.window
                    if (window != null) {
                        // A transparent window background keeps the dialog's default frame from
                        // being drawn behind the inflated layout; this step is skipped when the
                        // dialog has no window.
                        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    }
                    
                    btnCancel.setOnClickListener { dialog.dismiss() }
                    // Joining stores the trimmed name and opens the chat; an empty name joins nothing.
                    btnJoin.setOnClickListener {
                        val name = etDialogUsername.text.toString().trim()
                        if (name.isEmpty()) {
                            activity.showToast(android.widget.Toast.LENGTH_SHORT, "Please enter a name")
                        } else {
                            prefs.edit().putString("chat_username", name).apply()
                            dialog.dismiss()
                            activity.switchTab("chat")
                        }
                    }
                    // Both button listeners are attached before the dialog is shown, and the name
                    // is read only when Join is pressed.
                    dialog.show()
                }
            }
1 -> {
                activity.switchTab("other")
            }
2 -> {
                if (activity.selectedPlatform == "telegram") {
                    // If no installed app can open the link, startActivity throws and a short
                    // toast is shown instead; both branches handle this the same way.
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/samplechannel")))
                    } catch (e: Exception) {
                        activity.showToast(android.widget.Toast.LENGTH_SHORT, "Could not open link")
                    }
                } else {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://whatsapp.com/channel/samplechannel")))
                    } catch (e: Exception) {
                        activity.showToast(android.widget.Toast.LENGTH_SHORT, "Could not open link")
                    }
                }
            }
3 -> {
                // The error overlay is hidden before playback restarts, so it no longer covers the
                // player.
                activity.binding.errorOverlay.setVisibility(android.view.View.GONE)
                activity.startPlayback()
            }
4 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
5 -> {
                activity.showQualityDialog()
            }
6 -> {
                activity.enterPip()
            }
7 -> {
                val player = activity.exoPlayer
                // With no player created yet, the click does nothing; otherwise it switches
                // between pause and play based on the current state.
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause()
                    } else {
                        player.play()
                    }
                }
            }
else -> {
                // The flag is flipped first, so setFullscreen receives the new state: a false flag
                // becomes true, and true is what setFullscreen gets.
                activity.isFullscreen = !activity.isFullscreen
                activity.setFullscreen(activity.isFullscreen)
            }
}
    }
}
