package com.renmerio.app.ui

/**
 * Links of the navigation drawer (the same ones MainActivity opens).
 */
object Constants {
    /**
     * const values are inlined at each use, so code that reads them must be recompiled after a
     * change.
     */
    const val LINK_WEBSITE = "https://streamly.example"
    const val LINK_FACEBOOK = "https://www.facebook.com/streamly_channel"
    const val LINK_WHATSAPP = "https://whatsapp.com/channel/SAMPLE_CHANNEL_ID"
    const val LINK_TELEGRAM = "https://t.me/streamly_channel"
    const val SUPPORT_EMAIL = "contact@streamly.example"
}
