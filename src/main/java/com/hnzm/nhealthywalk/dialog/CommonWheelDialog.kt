/*
 * A dialog fragment that shows a wheel of twenty values, from 1000 to 20000 in steps of 1000.
 * Scrolling updates selected; confirm hands that value to onSelectListener and closes the dialog,
 * while cancel only closes it. selected starts at the first option, so confirming without
 * scrolling reports 1000.
 */
package com.hnzm.nhealthywalk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.hnzm.nhealthywalk.databinding.DialogCheckSportTypeBinding
import util.singleClick

class CommonWheelDialog : DialogFragment() {
    var onSelectListener: ((Int) -> Unit)? = null
    /**
     * Example: position 2 maps to (2 + 1) * 1000 = 3000.
     */
    private val options = List(20) { (it + 1) * 1000 }
    private var selected = options[0]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogCheckSportTypeBinding.inflate(inflater).apply {
            optionWheelLayout.setData(options)
            optionWheelLayout.setOnOptionSelectedListener { position, _ -> selected = options[position] }
            singleClick(200L, btnCancel) { dismiss() }
            singleClick(200L, btnConfirm) {
                onSelectListener?.invoke(selected)
                dismiss()
            }
        }.root

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)
}
