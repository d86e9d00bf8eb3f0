/*
 * composeTexts walks the view tree and, at each Compose root, collects Text and ContentDescription
 * values from the unmerged semantics tree in depth-first order. dumpViews prints one line per view
 * with class, resource id name, size, TextView text and those Compose texts, indenting children by
 * two spaces.
 */
package com.renmerio.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** All Compose texts (and content descriptions) under [view], read from the semantics tree. */
fun composeTexts(view: View): List<String> {
    val out = mutableListOf<String>()
    fun visit(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
        n.children.forEach(::visit)
    }
    fun walk(v: View) {
        // The unmerged tree keeps texts of child nodes as separate entries instead of folding them
        // into their parents.
        if (v is ViewRootForTest) visit(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

/** Indented dump of a view hierarchy, with Compose texts shown under their ComposeView. */
fun dumpViews(v: View, indent: String = ""): String = buildString {
    // Resource ids have a nonzero top byte (0x7f0a0012 ushr 24 is 0x7f), so generated ids are
    // skipped, and a failed lookup gives no name.
    val id = if (v.id != View.NO_ID && (v.id ushr 24) != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
    append(indent).append(v.javaClass.name)
    if (id != null) append(" #").append(id)
    append(" ").append(v.width).append("x").append(v.height)
    if (v is android.widget.TextView) append(" text=\"").append(v.text).append('"')
    if (v is ViewRootForTest) append(" compose=").append(composeTexts(v))
    append('\n')
    if (v is ViewGroup) for (i in 0 until v.childCount) append(dumpViews(v.getChildAt(i), "$indent  "))
}
