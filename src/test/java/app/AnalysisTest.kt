package app

import android.graphics.Color
import app.sport.HomeAnalysisChartLoader
import com.github.mikephil.charting.charts.LineChart
import com.hnzm.nhealthywalk.databinding.FragmentHomeAnalysisBinding
import com.hnzm.nhealthywalk.ui.sport.HomeAnalysisFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registry.GlobalRepository
import server.ApiStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnalysisTest {
    private val fragment by lazy { openTab(0) as HomeAnalysisFragment }

    private fun charts(): FragmentHomeAnalysisBinding {
        val binding = fragment.binding as FragmentHomeAnalysisBinding
        idleUntil { binding.blueLineChart.data != null && binding.purpleLineChart.data != null }
        return binding
    }

    private fun assertChart(chart: LineChart, color: String, firstDay: String, steps: List<Int>, axis: List<Float>) {
        val set = chart.data!!.sets.single()
        assertEquals(Color.parseColor(color), set.color)
        assertEquals((0..6).map { it.toFloat() to steps[it].toFloat() }, set.entries.map { it.x to it.y })
        assertEquals(7 to 1f, chart.xAxis.labelCount to chart.xAxis.granularity)
        assertEquals(listOf(firstDay, ""), listOf(0f, 7f).map { chart.xAxis.f!!.getFormattedValue(it) })
        assertEquals(axis, listOf(chart.axisLeft.max, chart.axisLeft.min, chart.axisLeft.step))
    }

    @Test
    fun blueChartIsAMonthEarlierThanPurple() {
        val binding = charts()
        assertChart(binding.blueLineChart, "#19B3FF", "2026-11-09", listOf(4200, 6100, 0, 3900, 8800, 5300, 7200), listOf(8800f, 0f, 2200f))
        assertChart(binding.purpleLineChart, "#7361FF", "2026-12-09", listOf(9000, 1000, 6500, 7400, 3000, 8100, 5600), listOf(9000f, 1000f, 2000f))
    }

    @Test
    fun smallValuesGetTheFloorOfFiveAndFailedRequestsKeepTheCharts() {
        val data = File.createTempFile("days", ".json").apply { writeText("""{"days": [{"date": "2026-12-15", "steps": 3}]}""") }
        val server = ApiStandIn.start(data.toPath(), 18081)
        try {
            GlobalRepository.get().setProperty("apiUrl", "http://localhost:18081/")
            val binding = charts()
            assertChart(binding.purpleLineChart, "#7361FF", "2026-12-09", listOf(0, 0, 0, 0, 0, 0, 3), listOf(5f, 0f, 1f))
            val shown = binding.blueLineChart.data to binding.purpleLineChart.data
            refusingApi()
            runBlocking { HomeAnalysisChartLoader(fragment).load() }
            assertSame(shown.first, binding.blueLineChart.data)
            assertSame(shown.second, binding.purpleLineChart.data)
        } finally {
            server.stop(0)
        }
    }
}
