// Stand-in for the chart library's line data (not served here): the data sets of one chart.
package k2

class e_2 {
    val sets = mutableListOf<f_2>()

    fun a(set: f_2) { sets.add(set) }
}
