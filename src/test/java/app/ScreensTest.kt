package app

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.sport.TAG_1
import app.sport.TAG_2
import app.sport.TAG_3
import com.cscy.happytogo.R
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.hnzm.nhealthywalk.App
import com.hnzm.nhealthywalk.dialog.CommonWheelDialog
import com.hnzm.nhealthywalk.ui.sport.FitnessKnowledgeActivity
import com.hnzm.nhealthywalk.ui.sport.SportLogActivity
import com.hnzm.nhealthywalk.ui.sport.TargetFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun log(): SportLogActivity {
        standIn
        val intent = Intent(RuntimeEnvironment.getApplication(), SportLogActivity::class.java)
        return Robolectric.buildActivity(SportLogActivity::class.java, intent.putExtra("MotionKey", 4).putExtra("SportTypeTitleKey", "跳绳")).setup().get()
    }

    @Test
    fun logScreenShowsTheTagsAtTheTypePassedIn() {
        val log = log()
        idleUntil { log.tagAdapter.itemCount == 5 }
        assertEquals("跳绳", log.binding.tvTitle.text.toString())
        assertEquals(3, log.scrollPosition)
    }

    @Test
    fun logScreenShowsTheEmptyLayoutOnError() {
        refusingApi()
        val log = log()
        idleUntil { log.binding.logRecyclerView.childCount == 1 }
        assertEquals("暂无运动记录", (log.binding.logRecyclerView.getChildAt(0) as TextView).text.toString())
        assertEquals(0, log.tagAdapter.itemCount)
    }

    @Test
    fun targetScreenSetsEachTargetAndCountsWater() {
        var fragment = openTab(2) as TargetFragment
        val buttons = fragment.requireView() as ViewGroup
        buttons.getChildAt(0).tap()
        assertEquals(FitnessKnowledgeActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        for ((i, tag) in listOf(TAG_1, TAG_2, TAG_3).withIndex()) {
            buttons.getChildAt(i + 1).tap()
            val wheel = (fragment.childFragmentManager.findFragmentByTag(tag) as CommonWheelDialog).requireView()
            val picker = wheel.findViewById<OptionWheelLayout>(R.id.option_wheel_layout).picker
            shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, i + 1)
            wheel.findViewById<android.view.View>(R.id.btn_confirm).tap()
        }
        assertEquals(listOf(2000, 3000, 4000), fragment.targets.toList())
        assertEquals("目标3：4000", (buttons.getChildAt(3) as TextView).text.toString())
        buttons.getChildAt(4).tap()
        buttons.getChildAt(4).tap()
        assertEquals(2, App.prefs().getInt("NSTEP_WATER", 0))
        fragment = openTab(2) as TargetFragment
        assertEquals("喝水 2 杯", ((fragment.requireView() as ViewGroup).getChildAt(4) as TextView).text.toString())
    }
}
