package app

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.sport.SportClickListener
import com.cscy.happytogo.R
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.hnzm.nhealthywalk.databinding.FragmentSportBinding
import com.hnzm.nhealthywalk.ui.sport.SportFragment
import com.hnzm.nhealthywalk.ui.sport.SportLogActivity
import com.hnzm.nhealthywalk.ui.sport.SportTargetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SportTest {
    /** The sport tab once the first type (跑步, id 1) and its data are loaded. */
    private val fragment by lazy {
        (openTab(1) as SportFragment).also { f -> idleUntil { f.targetDistance == 5.0 } }
    }
    private val binding by lazy { fragment.binding as FragmentSportBinding }

    private fun pickOnWheel(scrollTo: Int?, button: Int) {
        binding.ivSportType.tap()
        val dialog = ShadowDialog.getLatestDialog()
        val wheel = dialog.findViewById<OptionWheelLayout>(R.id.option_wheel_layout).picker
        assertEquals(2, wheel.value)
        scrollTo?.let { shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 2, it) }
        dialog.findViewById<View>(button).tap()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun wheelPicksTheSportType() {
        assertEquals("跑步" to "开始跑步", fragment.sportTypeTitle to binding.btnStart.text.toString())
        pickOnWheel(null, R.id.btn_confirm)
        idleUntil { fragment.targetDistance == 20.0 }
        assertEquals(3, fragment.motionId)
        assertEquals("骑行", binding.root.findViewById<TextView>(R.id.tv_sport_type).text.toString())
        pickOnWheel(4, R.id.btn_confirm)
        assertEquals(5 to "游泳", fragment.motionId to fragment.sportTypeTitle)
        pickOnWheel(0, R.id.btn_cancel)
        assertEquals(5, fragment.motionId)
        fragment.mAdapter.r(emptyList())
        val last = ShadowDialog.getLatestDialog()
        binding.ivSportType.tap()
        assertSame(last, ShadowDialog.getLatestDialog())
    }

    @Test
    fun logAndTargetOpenForTheCurrentType() {
        binding.btnLog.tap()
        val log = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(SportLogActivity::class.java.name, log.component!!.className)
        assertEquals(1 to "跑步", log.getIntExtra("MotionKey", 0) to log.getStringExtra("SportTypeTitleKey"))
        binding.btnTarget.tap()
        val target = shadowOf(fragment.requireActivity()).nextStartedActivity
        val screen = Robolectric.buildActivity(SportTargetActivity::class.java, target).setup().get()
        val shown = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals("运动类型 1\n目标距离 5.0 公里", shown.text.toString())
    }

    @Test
    fun sportStartsOnlyWithThePermission() {
        val activity = fragment.requireActivity()
        binding.btnStart.tap()
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.isShowing)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACTIVITY_RECOGNITION), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(tip.isShowing)
        assertEquals(0L, fragment.startedAt)
        shadowOf(activity.application).grantPermissions(ACTIVITY_RECOGNITION)
        binding.btnStart.tap()
        assertSame(tip, ShadowDialog.getLatestDialog())
        assertTrue(fragment.startedAt > 0)
        assertTrue(binding.tvStatus.text.startsWith("跑步中，开始于"))
    }

    @Test
    fun offsetActionReportsOnlyANegativeOffset() {
        binding.btnOffset.tap()
        assertEquals("", binding.tvStatus.text.toString())
        fragment.startSport(n6.c.J() + 60_000)
        binding.btnOffset.tap()
        assertEquals("运动开始时间晚于当前时间，请检查系统时间", binding.tvStatus.text.toString())
        binding.tvStatus.text = ""
        SportClickListener(fragment, 2)(0)
        assertEquals("", binding.tvStatus.text.toString())
    }
}
