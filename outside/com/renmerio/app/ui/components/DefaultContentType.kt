/*
 * Function object that maps any item, including null, to null, so every item gets the same content
 * type.
 */
package com.renmerio.app.ui.components

object DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
