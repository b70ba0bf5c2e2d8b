/*
 * Fetches two step series one after another through loadSevenDays, first with the argument 4 and
 * then with 1, and draws them on the fragment's blueLineChart and purpleLineChart. Each branch
 * maps the list to date labels and integer step counts, turns them into entries indexed from 0,
 * styles a LineDataSet, fits the left axis to the values, then assigns the data and invalidates.
 * Requests run on Dispatchers.IO and view work runs back on the caller's dispatcher, so load has
 * to be started from the main thread's context.
 */
package app.sport

import android.graphics.Color
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hnzm.nhealthywalk.ui.sport.HomeAnalysisFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ApiResult
import privacy.AxisLabelFormatter
import kotlin.math.max

class HomeAnalysisChartLoader(private val fragment: HomeAnalysisFragment) {

    suspend fun load() {
        val viewModel = fragment.viewModel
        val lastMonthResult = withContext(Dispatchers.IO) { loadSevenDays(viewModel, 4) }
        // An Error or any other result leaves the blue chart as it was, and the second request
        // still runs.
        if (lastMonthResult is ApiResult.Success) {
            val list = lastMonthResult.data.list
            val dates = mutableListOf<String>()
            val values = mutableListOf<Int>()
            list.forEach {
                dates.add(it.date)
                values.add(it.steps.toInt())
            }
            val entries = ArrayList<Entry>()
            // x is the item's position and y its step count, so three days become points at x = 0,
            // 1 and 2; the same dates list is handed to the axis formatter.
            for (index in dates.indices) {
                entries.add(
                    Entry().apply {
                        x = index.toFloat()
                        y = values[index].toFloat()
                    }
                )
            }
            val set1 = LineDataSet(entries)
            set1.run {
                t = Color.parseColor("#19B3FF")
                color = Color.parseColor("#19B3FF")
                i(Color.parseColor("#19B3FF"))
                E = true
                F = false
                lineWidth = 2f
                j()
                h()
                g(Color.parseColor("#19B3FF"))
            }
            val data = LineData()
            data.addDataSet(set1)
            fragment.binding.blueLineChart.run {
                // One label per day, and a granularity of 1 keeps the ticks on whole indices 0 to
                // n-1.
                xAxis.labelCount = dates.size
                xAxis.granularity = 1f
                xAxis.valueFormatter = AxisLabelFormatter(dates, 3)
                // 左侧Y轴设置
                val max = max(values.maxOrNull() ?: 5, 5)
                // max falls back to 5 and is never below 5, even when every day is lower; min has
                // no such floor and follows the smallest day.
                val min = values.minOrNull() ?: 0
                axisLeft.a = true
                axisLeft.axisMaximum = max.toFloat() // 动态调整最大值
                axisLeft.axisMinimum = min.toFloat() // 动态调整最小值
                axisLeft.h()
                // Example: steps 800, 3000 and 1200 give max 3000 and min 800, so the step is
                // (3000 - 800) / 4 = 550 by integer division; an empty list gives max 5, min 0 and
                // a step of 1.
                axisLeft.granularity = ((max - min) / 4).toFloat() // 自定义步长
                axisLeft.s = false
                axisLeft.I = 1
                axisLeft.r = false
                axisLeft.g = Color.parseColor("#EEEEEE")
                axisLeft.D = false
                axisLeft.textSize = 12f
                axisLeft.textColor = Color.parseColor("#8A8A8A")
                // Data is assigned only after the axes are set up, and invalidate() forces a
                // redraw with it.
                this.data = data
                invalidate()
            }
        } else if (lastMonthResult is ApiResult.Error) {
        }
        // Runs only after the blue chart is set. The branch below repeats the same steps with
        // argument 1, colour #7361FF and formatter argument 2, so an edit to one branch has to be
        // copied to the other.
        val currentMonthResult = withContext(Dispatchers.IO) { loadSevenDays(viewModel, 1) }

        if (currentMonthResult is ApiResult.Success) {
            val list = currentMonthResult.data.list
            val dates = mutableListOf<String>()
            val values = mutableListOf<Int>()
            list.forEach {
                dates.add(it.date)
                values.add(it.steps.toInt())
            }
            val entries = ArrayList<Entry>()
            for (index in dates.indices) {
                entries.add(
                    Entry().apply {
                        x = index.toFloat()
                        y = values[index].toFloat()
                    }
                )
            }
            val set1 = LineDataSet(entries)
            set1.run {
                t = Color.parseColor("#7361FF")
                color = Color.parseColor("#7361FF")
                i(Color.parseColor("#7361FF"))
                E = true
                F = false
                lineWidth = 2f
                j()
                h()
                g(Color.parseColor("#7361FF"))
            }
            val data = LineData()
            data.addDataSet(set1)
            fragment.binding.purpleLineChart.run {
                xAxis.labelCount = dates.size
                xAxis.granularity = 1f
                xAxis.valueFormatter = AxisLabelFormatter(dates, 2)
                // 左侧Y轴设置
                val max = max(values.maxOrNull() ?: 5, 5)
                val min = values.minOrNull() ?: 0
                axisLeft.a = true
                axisLeft.axisMaximum = max.toFloat() // 动态调整最大值
                axisLeft.axisMinimum = min.toFloat() // 动态调整最小值
                axisLeft.h()
                axisLeft.granularity = ((max - min) / 4).toFloat() // 自定义步长
                axisLeft.s = false
                axisLeft.I = 1
                axisLeft.r = false
                axisLeft.g = Color.parseColor("#EEEEEE")
                axisLeft.D = false
                axisLeft.textSize = 12f
                axisLeft.textColor = Color.parseColor("#8A8A8A")
                this.data = data
                invalidate()
            }
        } else if (currentMonthResult is ApiResult.Error) {
        }
    }
}
