/*
 * Shows chat messages and restyles each row for admin status, which comes from a tag string inside
 * the username or the message text. submitList replaces the whole list and redraws every row, with
 * no diffing. Each bind strips the tag and then sets every style property in both the admin and
 * the normal branch, because recycled rows would otherwise carry over the previous message's
 * styling.
 */
package com.renmerio.app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renmerio.app.R
import com.renmerio.app.data.model.ChatMessage

import android.view.View

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatAdapter(private var messages: List<ChatMessage> = emptyList()) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    companion object {
        /**
         * One formatter is shared by all instances and built with the default locale when the
         * class loads. "hh:mm a" gives 12-hour time with a marker, so 14:05 shows as 02:05 PM in
         * an English locale.
         */
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false)
        return ChatViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bind(messages[position])
    }

    override fun getItemCount() = messages.size

    fun submitList(newList: List<ChatMessage>) {
        messages = newList
        notifyDataSetChanged()
    }

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvChatUser: TextView = itemView.findViewById(R.id.tvChatUser)
        private val tvChatTime: TextView = itemView.findViewById(R.id.tvChatTime)
        private val tvChatMessage: TextView = itemView.findViewById(R.id.tvChatMessage)

        fun bind(msg: ChatMessage) {
            // A tag in either field marks the username as admin, but only a tag in the message
            // changes the message bubble.
            val isAdminUser = msg.username.contains("#ADMIN_TAG_PLACEHOLDER")
            val isAdminMsg = msg.message.contains("#ADMIN_TAG_PLACEHOLDER")
            
            // Every occurrence of the tag is removed before surrounding whitespace is trimmed, so
            // a name followed by a space and the tag shows as the bare name.
            val cleanUsername = msg.username.replace("#ADMIN_TAG_PLACEHOLDER", "").trim()
            val cleanMessage = msg.message.replace("#ADMIN_TAG_PLACEHOLDER", "").trim()

            // Style username
            if (isAdminUser || isAdminMsg) {
                tvChatUser.text = "$cleanUsername [ADMIN]"
                // Crown icon for admins
                tvChatUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown, 0, 0, 0)
                // compoundDrawablePadding is in pixels. The tint goes on compoundDrawables[0], the
                // start drawable set just above, so it has to run after that call.
                tvChatUser.compoundDrawablePadding = 8
                tvChatUser.compoundDrawables[0]?.setTint(Color.parseColor("#FFD700"))
                tvChatUser.setTextColor(Color.parseColor("#FFD700"))
                tvChatUser.setTypeface(null, android.graphics.Typeface.BOLD)
            } else {
                tvChatUser.text = cleanUsername
                tvChatUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvChatUser.setTextColor(Color.parseColor("#D1FF00"))
                tvChatUser.setTypeface(null, android.graphics.Typeface.BOLD)
            }

            // Style Message
            tvChatMessage.text = cleanMessage
            if (isAdminMsg) {
                tvChatMessage.setBackgroundResource(R.drawable.bg_chat_bubble)
                tvChatMessage.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#44FF3B30"))
                tvChatMessage.setTextColor(Color.parseColor("#FFD700"))
            } else {
                tvChatMessage.setBackgroundResource(R.drawable.bg_chat_bubble)
                tvChatMessage.backgroundTintList = null // Clear the tint
                tvChatMessage.setTextColor(Color.parseColor("#E0FFFFFF"))
            }

            tvChatTime.text = timeFormat.format(Date(msg.createdAt))
        }
    }
}
