/*
 * Clips a blur view to a horizontal pill, optionally with a rounded notch dipping into the top
 * edge at the center. draw rebuilds the shared path from the view's size and screen density each
 * time. It then clips the canvas to that path before BlurView draws, so blur appears only inside
 * the shape. setNotchEnabled switches the shape and requests a redraw only when the flag actually
 * changes; assigning the public field directly does not redraw.
 */
package com.renmerio.app.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import eightbitlab.com.blurview.BlurView

class CutoutBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BlurView(context, attrs, defStyleAttr) {

    @JvmField
    val path = Path()

    @JvmField
    var notchEnabled = false

    fun setNotchEnabled(enabled: Boolean) {
        if (notchEnabled != enabled) {
            notchEnabled = enabled
            invalidate()
        }
    }

    override fun draw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val density = resources.displayMetrics.density

        // At density 2.0, the notch is 72 px wide and 68.4 px deep, and its straight edges stop
        // 108 px either side of center.
        val notchWidth = 36f * density
        val notchDepth = 0.95f * notchWidth
        val radius = h / 2f

        val notchStart = w / 2f - notchWidth * 1.5f
        val notchEnd = w / 2f + notchWidth * 1.5f

        path.reset()

        // Pill shape, optionally with a curved notch dipping down at the top center.
        if (notchEnabled) {
            path.moveTo(radius, 0f)
            
            // When the notch reaches into the left end cap, the line goes to radius, where the
            // path already starts, so the curve begins there.
            if (notchStart > radius) {
                path.lineTo(notchStart, 0f)
            } else {
                path.lineTo(radius, 0f)
            }

            val curveOffset = 0.9f * notchWidth
            val midX = w / 2f

            // Two mirrored cubic curves run down to the notch bottom at the center and back up to
            // the top edge.
            path.cubicTo(
                midX - curveOffset, 0f,
                midX - curveOffset, notchDepth,
                midX, notchDepth
            )
            path.cubicTo(
                midX + curveOffset, notchDepth,
                midX + curveOffset, 0f,
                notchEnd, 0f
            )

            if (notchEnd < w - radius) {
                path.lineTo(w - radius, 0f)
            } else {
                path.lineTo(w, 0f)
            }

            // Right end cap: a half circle from the top edge around to the bottom edge.
            path.arcTo(RectF(w - h, 0f, w, h), -90f, 180f, false)

            path.lineTo(radius, h)

            // Left end cap from the bottom back to the starting point on the top edge.
            path.arcTo(RectF(0f, 0f, h, h), 90f, 180f, false)

            path.close()
        } else {
            path.addRoundRect(RectF(0f, 0f, w, h), radius, radius, Path.Direction.CW)
        }

        // save and restore keep the clip limited to this view's own drawing.
        canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }
}
