package privacy

import android.view.View
import callback.Callback
import com.github.mikephil.charting.formatter.ValueFormatter

/** Disagree: closes the consent dialog and calls onDisagree; n names the action layout (0 strict, 2 default). */
class DisagreeAction(private val dialog: PrivacyDialog, private val onDisagree: Callback, n: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dialog.dismiss()
        onDisagree.invoke()
    }
}

/** The label of x is dates[x], empty outside the list. */
class AxisLabelFormatter(private val dates: List<String>, private val n: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float) = dates.getOrElse(value.toInt()) { "" }
}
