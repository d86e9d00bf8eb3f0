package com.renmerio.app.data.network

import com.renmerio.app.data.model.M3uChannel

/**
 * Reads an M3U playlist: each #EXTINF line (tvg-logo, group-title, and the name after the comma)
 * with the URL line that follows it. URL lines without an #EXTINF before them are skipped.
 */
object M3uParser {
    fun parse(text: String): List<M3uChannel> {
        val channels = mutableListOf<M3uChannel>()
        var info: String? = null
        for (raw in text.lineSequence()) {
            val line = raw.trim()
            // A second #EXTINF before any URL line replaces the first one.
            if (line.startsWith("#EXTINF")) {
                info = line
            } else if (line.isNotEmpty() && !line.startsWith("#") && info != null) {
                channels.add(
                    M3uChannel(
                        title = info.substringAfterLast('"').substringAfter(',').trim(),
                        logo = Regex("tvg-logo=\"([^\"]*)\"").find(info)?.groupValues?.get(1),
                        url = line,
                        group = Regex("group-title=\"([^\"]*)\"").find(info)?.groupValues?.get(1)
                    )
                )
                // Cleared so that one #EXTINF names only the next URL line.
                info = null
            }
        }
        return channels
    }
}
