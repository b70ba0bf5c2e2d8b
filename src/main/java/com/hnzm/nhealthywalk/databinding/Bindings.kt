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

// View bindings written by hand (no binding generator runs in this build), each over its layout's root.

class LayoutPrivacyActionStrictBinding(val root: View, val btnAgree: View, val checkbox: AppCompatCheckBox, val privacyLink: View)

class LayoutPrivacyActionDefaultBinding(val root: View, val agreeText: View, val btnAgree: View, val privacyLink: View)

class FragmentHomeAnalysisBinding(private val rootView: View) : ViewBinding {
    val blueLineChart: LineChart = rootView.findViewById(R.id.blue_line_chart)
    val purpleLineChart: LineChart = rootView.findViewById(R.id.purple_line_chart)
    override fun getRoot() = rootView
}

class FragmentSportBinding(private val rootView: View) : ViewBinding {
    val ivSportType: ImageView = rootView.findViewById(R.id.iv_sport_type)
    val btnLog: View = rootView.findViewById(R.id.btn_log)
    val btnOffset: View = rootView.findViewById(R.id.btn_offset)
    val btnTarget: View = rootView.findViewById(R.id.btn_target)
    val btnStart: TextView = rootView.findViewById(R.id.btn_start)
    val tvStatus: TextView = rootView.findViewById(R.id.tv_status)
    override fun getRoot() = rootView
}

class DialogCheckSportTypeBinding(private val rootView: View) : ViewBinding {
    val optionWheelLayout: OptionWheelLayout = rootView.findViewById(R.id.option_wheel_layout)
    val btnCancel: View = rootView.findViewById(R.id.btn_cancel)
    val btnConfirm: View = rootView.findViewById(R.id.btn_confirm)
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogCheckSportTypeBinding(inflater.inflate(R.layout.dialog_check_sport_type, null))
    }
}

class ActivitySportLogBinding(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val tagRecyclerView: RecyclerView = rootView.findViewById(R.id.tag_recycler_view)
    val logRecyclerView: RecyclerView = rootView.findViewById(R.id.log_recycler_view)
    override fun getRoot() = rootView
}
