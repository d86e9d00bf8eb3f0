/*
 * Holds one bottom navigation entry: an id, an icon resource and a title.
 */
package com.renmerio.app.ui.components

data class BottomNavItem(
    val id: Int,
    val iconRes: Int,
    val title: String
)
