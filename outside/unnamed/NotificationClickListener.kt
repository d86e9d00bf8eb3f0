package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.renmerio.app.R
import com.renmerio.app.ui.NotificationActivity

class NotificationClickListener(@JvmField val activity: NotificationActivity, @JvmField val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val repository = activity.repository
                // Loads every notification, copies each with isRead set to true, and saves the
                // whole list back. An empty list is saved back as empty.
                val list = repository.loadNotifications().map { it.copy(isRead = true) }
                repository.saveNotifications(list)
            }
            1 -> {
                // Cases 1 to 5 differ only in the fixed link passed to openLink. Each then closes
                // the drawer.
                activity.openLink("https://sportsapp.example")
                activity.binding.drawerLayout.close()
            }
            2 -> {
                activity.openLink("https://www.facebook.com/sportsapptv")
                activity.binding.drawerLayout.close()
            }
            3 -> {
                activity.openLink("https://whatsapp.com/channel/0000000000000000000000")
                activity.binding.drawerLayout.close()
            }
            4 -> {
                activity.openLink("https://t.me/sportsapptv")
                activity.binding.drawerLayout.close()
            }
            5 -> {
                activity.openLink("mailto:contact@sportsapp.example")
                activity.binding.drawerLayout.close()
            }
            6 -> {
                // A new dialog is built on every click. It has no title, a transparent window
                // background and a width of 90% of the screen, and it is cancelable.
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_copyright)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 90% of the screen width, e.g. 972 px on a 1080 px wide display.
                dialog.window?.setLayout((activity.getResources().getDisplayMetrics().widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.setCancelable(true)
                // The dialog layout must contain btnOkCopyright. Its click goes to a
                // DialogButtonListener with case 3 holding this dialog.
                dialog.findViewById<Button>(R.id.btnOkCopyright).setOnClickListener(DialogButtonListener(dialog, 3))
                dialog.show()
                activity.binding.drawerLayout.close()
            }
            7 -> {
                // finishAffinity ends this activity and those below it in the task with the same
                // affinity. The drawer close is still requested afterwards.
                activity.finishAffinity()
                activity.binding.drawerLayout.close()
            }
            else -> {
                // Any caseId above 7 takes this branch and calls n on the drawer rather than close.
                activity.binding.drawerLayout.n()
            }
        }
    }
}
