// Stand-in for the chart library's axes (not served here): they keep what they are given.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

class XAxis {
    var labelCount = 0
    var granularity = 0f
    var valueFormatter: ValueFormatter? = null
}

class YAxis {
    var a = true
    var s = true
    var r = true
    var D = true
    var I = 0
    var g = 0
    var textColor = 0
    /**
     * Stays 0 unless set, where MPAndroidChart derives the range from the data.
     */
    var axisMaximum = 0f
    var axisMinimum = 0f
    var granularity = 0f
    var stepForced = false
    var textSize = 10f

    fun h() { stepForced = true }
}
