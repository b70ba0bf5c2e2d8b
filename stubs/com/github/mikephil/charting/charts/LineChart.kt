// Stand-in for the chart library's line chart (not served here): draws each data set as a polyline
// in its colour between the left axis min and max, with the x labels from the formatter.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    var data: LineData? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Unlike MPAndroidChart, which also draws grid lines, axis lines, y labels, entry circles and
     * a legend, this stub draws only each set's polyline and the x labels.
     */
    override fun onDraw(canvas: Canvas) {
        val dp = resources.displayMetrics.density
        fun x(value: Float) = 24 * dp + value / maxOf(xAxis.labelCount - 1, 1) * (width - 48 * dp)
        fun y(value: Float) = height - 24 * dp - (value - axisLeft.axisMinimum) / maxOf(axisLeft.axisMaximum - axisLeft.axisMinimum, 1f) * (height - 48 * dp)
        paint.style = Paint.Style.STROKE
        for (set in data?.sets.orEmpty()) {
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * dp
            canvas.drawPath(Path().apply { set.entries.forEach { if (isEmpty) moveTo(x(it.x), y(it.y)) else lineTo(x(it.x), y(it.y)) } }, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = axisLeft.textColor
        paint.textSize = axisLeft.textSize * dp
        paint.textAlign = Paint.Align.CENTER
        for (i in 0 until xAxis.labelCount) canvas.drawText(xAxis.valueFormatter?.getFormattedValue(i.toFloat()).orEmpty(), x(i.toFloat()), height - 6 * dp, paint)
    }
}
