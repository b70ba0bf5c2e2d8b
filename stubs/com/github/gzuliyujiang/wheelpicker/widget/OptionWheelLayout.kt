// Stand-in for the wheel picker library (not served here): an option wheel handing on to Android's NumberPicker.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

/**
 * Shows options as toString text in a NumberPicker, and a default value missing from the list
 * selects index 0.
 */
class OptionWheelLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val picker = NumberPicker(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    private var items: List<*> = emptyList<Any>()

    fun setData(data: List<*>) {
        items = data
        picker.minValue = 0
        picker.maxValue = data.size - 1
        picker.displayedValues = data.map { it.toString() }.toTypedArray()
    }

    fun setDefaultValue(value: Any?) {
        picker.value = maxOf(items.indexOf(value), 0)
    }

    fun setOnOptionSelectedListener(listener: (position: Int, item: Any?) -> Unit) {
        picker.setOnValueChangedListener { _, _, position -> listener(position, items[position]) }
    }
}
