/*
 * Stores a value picked on a target wheel in TargetFragment.targets[index] and then refreshes the
 * target buttons; the three tags name one wheel dialog per slot.
 */
package app.sport

import com.hnzm.nhealthywalk.ui.sport.TargetFragment

const val TAG_1 = "target_wheel_1"
const val TAG_2 = "target_wheel_2"
const val TAG_3 = "target_wheel_3"

class WheelSelectionListener(
    private val fragment: TargetFragment,
    private val index: Int,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        fragment.targets[index] = value
        fragment.updateTargets()
    }
}
