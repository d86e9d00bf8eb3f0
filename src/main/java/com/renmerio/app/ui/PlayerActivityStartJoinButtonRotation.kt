/*
 * Alternates selectedPlatform between telegram and whatsapp every four seconds, updating the join
 * icon to match, until cancelled.
 */
package com.renmerio.app.ui

import com.renmerio.app.R
import kotlinx.coroutines.delay

suspend fun PlayerActivity.joinButtonRotationLoop() {
    delay(4000)
    while (true) {
        // Any value other than telegram switches to telegram.
        selectedPlatform = if (selectedPlatform == "telegram") "whatsapp" else "telegram"
        if (selectedPlatform == "telegram") {
            binding.ivChatJoinIcon.setImageResource(R.drawable.ic_telegram)
        } else {
            binding.ivChatJoinIcon.setImageResource(R.drawable.ic_whatsapp)
        }
        delay(4000)
    }
}
