/*
 * Handles clicks on the target screen, with behaviour fixed by the type given at construction:
 * type 0 opens FitnessKnowledgeActivity, types 1 to 3 each show a CommonWheelDialog, and any other
 * type adds one to the stored water count and refreshes the fragment.
 */
package app.sport

import android.content.Intent
import android.view.View
import com.hnzm.nhealthywalk.dialog.CommonWheelDialog
import com.hnzm.nhealthywalk.ui.sport.FitnessKnowledgeActivity
import com.hnzm.nhealthywalk.ui.sport.TargetFragment
import util.Prefs

class TargetClickListener(
    private val fragment: TargetFragment,
    private val type: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                val intent = Intent(fragment.activity, FitnessKnowledgeActivity::class.java)
                fragment.startActivity(intent)
            }

            1 -> {
                val wheelDialog1 = CommonWheelDialog()
                // Wheel types 1, 2 and 3 map to selection indices 0, 1 and 2, so the index a
                // WheelSelectionListener gets is one less than this listener's type.
                wheelDialog1.onSelectListener = WheelSelectionListener(fragment, 0)
                wheelDialog1.showDialog(fragment.childFragmentManager, TAG_1)
            }

            2 -> {
                val wheelDialog2 = CommonWheelDialog()
                wheelDialog2.onSelectListener = WheelSelectionListener(fragment, 1)
                wheelDialog2.showDialog(fragment.childFragmentManager, TAG_2)
            }

            3 -> {
                val wheelDialog3 = CommonWheelDialog()
                wheelDialog3.onSelectListener = WheelSelectionListener(fragment, 2)
                wheelDialog3.showDialog(fragment.childFragmentManager, TAG_3)
            }

            else -> {
                // one more cup of water
                Prefs.putInt(Prefs.waterCount() + 1, "NSTEP_WATER")
                // Runs only after the incremented count has been written.
                fragment.updateWaterCount()
            }
        }
    }
}
