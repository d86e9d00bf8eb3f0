/*
 * A content-type function that gives null for every item.
 */
package com.renmerio.app.ui.components

object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
