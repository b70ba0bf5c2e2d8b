// Stand-in for the chart library's axes (not served here): they keep what they are given.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

class XAxis {
    var labelCount = 0
    var granularity = 0f
    var f: ValueFormatter? = null

    fun i(count: Int) { labelCount = count }
    fun g(granularity: Float) { this.granularity = granularity }
}

class YAxis {
    var a = true
    var s = true
    var r = true
    var D = true
    var I = 0
    var g = 0
    var e = 0
    var max = 0f
    var min = 0f
    var step = 0f
    var stepForced = false
    var textSize = 10f

    fun e(max: Float) { this.max = max }
    fun f(min: Float) { this.min = min }
    fun g(step: Float) { this.step = step }
    fun h() { stepForced = true }
    fun a(size: Float) { textSize = size }
}
