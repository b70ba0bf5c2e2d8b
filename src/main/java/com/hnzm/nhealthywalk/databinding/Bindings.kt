/*
 * Each binding class keeps typed references to the views of one layout. LayoutBinding subclasses
 * look every view up by id in their property initialisers, so one construction does all the
 * lookups, and the root must already be inflated when it is passed in. The privacy-action classes
 * instead receive their views as constructor arguments.
 */
package com.hnzm.nhealthywalk.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cscy.happytogo.R
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.github.mikephil.charting.charts.LineChart

// View bindings written by hand: no binding generator runs in this build.

class LayoutPrivacyActionStrictBinding(val root: View, val btnAgree: View, val checkbox: AppCompatCheckBox, val privacyLink: View)

class LayoutPrivacyActionDefaultBinding(val root: View, val agreeText: View, val btnAgree: View, val privacyLink: View)

/**
 * getRoot fulfils ViewBinding, so these classes can be used wherever a ViewBinding is expected.
 */
abstract class LayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    /**
     * The declared type of the receiving property picks T; a view of a different class fails with
     * a ClassCastException when that property is initialised.
     */
    fun <T : View> find(id: Int): T = rootView.findViewById(id)
}

class FragmentHomeAnalysisBinding(root: View) : LayoutBinding(root) {
    val blueLineChart: LineChart = find(R.id.blue_line_chart)
    val purpleLineChart: LineChart = find(R.id.purple_line_chart)
}

class FragmentSportBinding(root: View) : LayoutBinding(root) {
    val ivSportType: ImageView = find(R.id.iv_sport_type)
    val btnLog: View = find(R.id.btn_log)
    val btnOffset: View = find(R.id.btn_offset)
    val btnTarget: View = find(R.id.btn_target)
    val btnStart: TextView = find(R.id.btn_start)
    val tvStatus: TextView = find(R.id.tv_status)
}

class DialogCheckSportTypeBinding(root: View) : LayoutBinding(root) {
    val optionWheelLayout: OptionWheelLayout = find(R.id.option_wheel_layout)
    val btnCancel: View = find(R.id.btn_cancel)
    val btnConfirm: View = find(R.id.btn_confirm)

    companion object {
        // Inflates with a null parent, so the layout params on the layout's root tag are not
        // applied; the hosting dialog supplies the window.
        fun inflate(inflater: LayoutInflater) = DialogCheckSportTypeBinding(inflater.inflate(R.layout.dialog_check_sport_type, null))
    }
}

class ActivitySportLogBinding(root: View) : LayoutBinding(root) {
    val tvTitle: TextView = find(R.id.tv_title)
    val tagRecyclerView: RecyclerView = find(R.id.tag_recycler_view)
    val logRecyclerView: RecyclerView = find(R.id.log_recycler_view)
}
