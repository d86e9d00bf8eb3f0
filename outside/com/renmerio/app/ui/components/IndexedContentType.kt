/*
 * Turns an item-to-type function into an index-to-type function by looking each index up in the
 * given list.
 */
package com.renmerio.app.ui.components

class IndexedContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
