// Stand-in for the chart library (not served here): a point of a line.
package com.github.mikephil.charting.data

open class Entry {
    var x = 0f
    var y = 0f
}
