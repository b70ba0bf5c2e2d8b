// Stand-in for the chart library's line data set (not served here): keeps the entries and style it is given.
package com.github.mikephil.charting.data

class LineDataSet(val entries: List<Entry>) {
    var t = 0
    var E = false
    var F = false
    var color = 0
    var circleColor = 0
    var fillColor = 0
    /**
     * Starts at 1, where MPAndroidChart's line data sets default to 2.5.
     */
    var lineWidth = 1f
    var circles = true
    var highlight = true

    fun i(color: Int) { circleColor = color }
    fun g(color: Int) { fillColor = color }
    fun j() { circles = false }
    fun h() { highlight = false }
}
