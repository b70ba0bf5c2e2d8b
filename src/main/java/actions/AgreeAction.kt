/*
 * Click handler for the privacy dialog's agree button. In mode 1 a click does nothing until the
 * strict layout's checkbox is ticked, and a null strict binding counts as unticked. Otherwise the
 * click dismisses the dialog first and then runs the agree callback.
 */
package actions

import android.view.View
import callback.Callback
import com.hnzm.nhealthywalk.databinding.LayoutPrivacyActionDefaultBinding
import com.hnzm.nhealthywalk.databinding.LayoutPrivacyActionStrictBinding
import privacy.PrivacyDialog

class AgreeAction(
    private val mode: Int,
    private val strict: LayoutPrivacyActionStrictBinding?,
    private val dialog: PrivacyDialog,
    private val onAgree: Callback,
) : View.OnClickListener {
    constructor(mode: Int, binding: LayoutPrivacyActionDefaultBinding, onAgree: Callback, dialog: PrivacyDialog) :
        this(mode, null, dialog, onAgree)

    override fun onClick(view: View) {
        if (mode == 1 && strict?.checkbox?.isChecked != true) return
        dialog.dialog.dismiss()
        onAgree.invoke()
    }
}
