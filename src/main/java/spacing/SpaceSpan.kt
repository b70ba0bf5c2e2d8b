/*
 * Replaces its text range with a solid block width pixels wide that fills the line from top to
 * bottom. getSize reserves exactly that width, and draw paints only the block, so the covered
 * characters never show.
 */
package spacing

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SpaceSpan(private val width: Int, color: Int) : ReplacementSpan() {
    private val fill = Paint().apply { this.color = color }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = width

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) =
        canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), fill)
}
