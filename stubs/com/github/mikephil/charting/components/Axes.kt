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
    var a = true // enabled
    var s = true // axis line
    var r = true // grid lines
    var D = true // zero line
    var I = 0 // label position
    var g = 0 // grid colour
    var e = 0 // text colour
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
