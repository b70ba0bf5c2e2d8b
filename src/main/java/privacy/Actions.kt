/*
 * DisagreeAction dismisses the privacy dialog before it runs the decline callback.
 * AxisLabelFormatter labels a chart's x axis by truncated entry index and returns an empty label
 * past the list, such as 7 for a seven-day list.
 */
package privacy

import android.view.View
import callback.Callback
import com.github.mikephil.charting.formatter.ValueFormatter

class DisagreeAction(private val dialog: PrivacyDialog, private val onDisagree: Callback, n: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dialog.dismiss()
        onDisagree.invoke()
    }
}

class AxisLabelFormatter(private val dates: List<String>, private val n: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float) = dates.getOrElse(value.toInt()) { "" }
}
