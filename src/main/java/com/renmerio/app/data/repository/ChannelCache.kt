/*
 * Holds a single shared channel list that any code can read or replace.
 */
package com.renmerio.app.data.repository

import com.renmerio.app.data.model.M3uChannel

object ChannelCache {
    /**
     * Stays empty until a caller assigns a list.
     */
    var channels: List<M3uChannel> = emptyList()
}
