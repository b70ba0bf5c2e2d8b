// Stand-in for the chart library's line data (not served here): the data sets of one chart.
package com.github.mikephil.charting.data

class LineData {
    val sets = mutableListOf<LineDataSet>()

    fun addDataSet(set: LineDataSet) { sets.add(set) }
}
