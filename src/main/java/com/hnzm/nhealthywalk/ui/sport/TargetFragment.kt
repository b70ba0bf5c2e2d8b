/*
 * Target tab built in code: five buttons in a column, each routed through TargetClickListener with
 * its own index. Button 0 has a fixed label, buttons 1 to 3 show the three targets, and button 4
 * shows the water count from preferences. The update methods need buttons, so they only work after
 * onCreateView has run.
 */
package com.hnzm.nhealthywalk.ui.sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.sport.TargetClickListener
import util.Prefs
import util.singleClick

class TargetFragment : Fragment() {
    val targets = IntArray(3)
    private lateinit var buttons: List<Button>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            buttons = List(5) { type -> Button(context).also { addView(it); singleClick(200L, it, TargetClickListener(this@TargetFragment, type)) } }
            buttons[0].text = "健身知识"
            updateTargets()
            updateWaterCount()
        }

    /**
     * Slot i shows on button i + 1; for example, targets[1] = 3000 appears on the third button.
     */
    fun updateTargets() = targets.forEachIndexed { i, value -> buttons[i + 1].text = "目标${i + 1}：$value" }

    fun updateWaterCount() {
        buttons[4].text = "喝水 ${Prefs.waterCount()} 杯"
    }
}
