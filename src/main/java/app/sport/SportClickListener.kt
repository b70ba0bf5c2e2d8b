/*
 * A click or callback handler for the sport screen whose behaviour is fixed by the type given at
 * construction, so one class serves several controls. Types 1 and 5 open the log and target
 * screens with the fragment's current motionId. Type 7 shows a wheel dialog whose confirm button
 * passes the chosen item to a type-6 instance, which writes motionId and sportTypeTitle back into
 * the fragment and its views. Type 2 reacts to a negative number, type 3 hands such a listener to
 * ActionHelper, and every other type starts a sport session, asking for activity recognition first
 * where needed.
 */
package app.sport

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.api.model.MotionTagBeanItem
import com.hnzm.nhealthywalk.databinding.DialogCheckSportTypeBinding
import com.hnzm.nhealthywalk.ui.sport.SportFragment
import com.hnzm.nhealthywalk.ui.sport.SportLogActivity
import com.hnzm.nhealthywalk.ui.sport.SportTargetActivity
import com.permissionx.guolindev.PermissionX
import dialogs.DialogHelper
import helper.ActionHelper
import util.singleClick
import widget.CommonDialog

class SportClickListener(
    private val fragment: SportFragment,
    private val type: Int,
) : (Any) -> Unit {

    /**
     * value is cast without a check. Types 2 and 6 throw ClassCastException when given anything
     * other than a Number or a MotionTagBeanItem, and the other types ignore it.
     */
    override fun invoke(value: Any) {
        when (type) {
            1 -> {
                val intent = Intent(fragment.activity, SportLogActivity::class.java).apply {
                    putExtra("MotionKey", fragment.motionId)
                    putExtra("SportTypeTitleKey", fragment.sportTypeTitle)
                }
                fragment.startActivity(intent)
            }

            2 -> {
                // Only a value below zero has an effect: 0 or 12 is ignored, and -0.5 truncates to
                // 0 and is ignored too.
                if ((value as Number).toInt() < 0) {
                    fragment.onOffsetNegative()
                }
            }

            3 -> {
                // The type-2 listener given here is the one that calls onOffsetNegative when it
                // receives a negative number.
                ActionHelper.perform(2, fragment.requireActivity(), SportFragmentCallback(fragment, 1), SportClickListener(fragment, 2))
            }

            5 -> {
                val intent = Intent(fragment.activity, SportTargetActivity::class.java).apply {
                    putExtra("MotionKey", fragment.motionId)
                    putExtra("SportTargetDistanceKey", fragment.targetDistance)
                }
                fragment.startActivity(intent)
            }

            6 -> {
                val item = value as MotionTagBeanItem
                // motionId is set first because the icon lookup just below reads it back from the
                // fragment.
                fragment.motionId = item.id
                fragment.sportTypeTitle = item.name
                fragment.binding.ivSportType.setImageResource(SportFragment.sportIcon(fragment.motionId))
                fragment.binding.root.findViewById<TextView>(R.id.tv_sport_type).text = item.name
                fragment.updateSportTypeTitle(item.name)
            }

            7 -> {
                // With no adapter data nothing is shown, which also keeps names[size / 2] from
                // indexing an empty list.
                if (fragment.mAdapter.data.isNotEmpty()) {
                    val context = fragment.requireContext()
                    val list = fragment.mAdapter.data
                    val onSelected = SportClickListener(fragment, 6)
                    // bottom dialog with a wheel of sport types, the middle one preselected
                    val dialog = CommonDialog(context)
                    val binding = DialogCheckSportTypeBinding.inflate(
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    )
                    val names = list.map { it.name }
                    binding.optionWheelLayout.setData(names)
                    // Preselection uses the middle index: five types select index 2, and four
                    // types also select index 2, the third entry.
                    binding.optionWheelLayout.setDefaultValue(names[names.size / 2])
                    // selected starts on the same middle item, so confirming without turning the
                    // wheel returns the preselected type; each change overwrites it with
                    // list[position].
                    var selected = list[list.size / 2]
                    binding.optionWheelLayout.setOnOptionSelectedListener { position, _ ->
                        selected = list[position]
                    }
                    singleClick(200L, binding.btnCancel) { dialog.dismiss() }
                    singleClick(200L, binding.btnConfirm) {
                        // The chosen item goes through a type-6 listener, so confirming updates
                        // motionId, the title and the icon exactly as that branch does.
                        onSelected(selected)
                        dialog.dismiss()
                    }
                    dialog.setContentView(binding.root)
                    val window = dialog.window
                    if (window != null) {
                        // The attributes are read and written back around setGravity, which
                        // anchors the dialog to the bottom of the screen.
                        val attributes = window.attributes
                        window.setGravity(Gravity.BOTTOM)
                        window.attributes = attributes
                    }
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.show()
                }
            }

            else -> {
                // Activity recognition is a runtime permission only from Android 10 (Q); below
                // that the sport starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!PermissionX.isGranted(fragment.requireContext(), Manifest.permission.ACTIVITY_RECOGNITION)) {
                        val dialog = DialogHelper.showPermissionTip(
                            fragment.requireActivity(),
                            "健身运动信息权限说明",
                            "获取权限是用于获取步数信息"
                        )
                        // The tip dialog stays up while the system prompt is open and is dismissed
                        // in the callback whatever the answer; startSport runs only if the
                        // permission was granted.
                        PermissionX.init(fragment).permissions(Manifest.permission.ACTIVITY_RECOGNITION).request { allGranted, _, _ ->
                            dialog.dismiss()
                            if (allGranted) {
                                // Every path passes the current wall-clock time in milliseconds.
                                fragment.startSport(System.currentTimeMillis())
                            }
                        }
                    } else {
                        fragment.startSport(System.currentTimeMillis())
                    }
                } else {
                    fragment.startSport(System.currentTimeMillis())
                }
            }
        }
    }
}
