package com.hnzm.nhealthywalk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.hnzm.nhealthywalk.databinding.DialogCheckSportTypeBinding
import util.singleClick

/** A wheel of target values; the one confirmed goes to onSelectListener. */
class CommonWheelDialog : DialogFragment() {
    var onSelectListener: ((Int) -> Unit)? = null
    private val options = (1..20).map { it * 1000 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCheckSportTypeBinding.inflate(inflater)
        var selected = options[0]
        binding.optionWheelLayout.setData(options)
        binding.optionWheelLayout.setOnOptionSelectedListener { position, _ -> selected = options[position] }
        singleClick(200L, binding.btnCancel) { dismiss() }
        singleClick(200L, binding.btnConfirm) {
            onSelectListener?.invoke(selected)
            dismiss()
        }
        return binding.root
    }

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)
}
