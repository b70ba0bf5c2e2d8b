/*
 * Robolectric tests that drive the real activities against the local API server that standIn
 * starts with the sample data. Helpers pump the main looper: idleUntil polls for asynchronous
 * results, tap waits past the click throttle, and openTab records consent and then selects a tab.
 * LaunchApp renders the first screen to an image. AppTest covers consent, the charts, the sport
 * tab, the log screen and the target screen, and each test sets its own API URL and preferences.
 */
package app

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.*
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.view.*
import android.widget.*
import app.sport.*
import channel.ChannelInfo
import com.cscy.happytogo.R
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.github.mikephil.charting.charts.LineChart
import com.hnzm.nhealthywalk.App
import com.hnzm.nhealthywalk.dialog.CommonWheelDialog
import com.hnzm.nhealthywalk.ui.MainActivity
import com.hnzm.nhealthywalk.ui.sport.*
import kotlinx.coroutines.runBlocking
import lazyinit.LazyFactory
import lazyvalue.LockMode
import links.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import privacy.*
import registry.GlobalRepository
import server.ApiStandIn
import spacing.SpaceSpan
import java.io.File
import java.nio.file.Path
import java.time.Duration

/** Starts the API stand-in with the sample data on the port of the api_base_url setting, unless it runs. */
fun standIn() = runCatching { ApiStandIn.start(Path.of("stubs/api-data.json"), 18080) }

/** Runs the main looper, where coroutines resume, until check holds. */
fun idleUntil(check: () -> Boolean) {
    // 300 rounds with a 10 ms sleep each give work on IO threads about three seconds before the
    // test fails.
    repeat(300) {
        shadowOf(getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** A click past the click throttle. */
fun View.tap() {
    // One second of looper time is more than the 200 ms singleClick window, which measures with
    // SystemClock.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
    // performClick returns false when no listener is set, so this also catches views that were
    // never wired.
    assertTrue(performClick())
    shadowOf(getMainLooper()).idle()
}

fun text(view: View?) = (view as TextView).text.toString()

/** The start (left out of the tests): the launcher with the API stand-in. Prints the screen's text, saves target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    // Depth-first, so the texts come out in view order.
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun start() {
        standIn()
        val activity = buildActivity(MainActivity::class.java).setup().get()
        // Takes the consent dialog's window when a dialog exists, otherwise the activity's own
        // window.
        val root = getLatestDialog()?.window?.decorView ?: activity.window.decorView
        texts(root).filter { it.isNotBlank() }.forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup runs create, start and resume, so onCreate's consent check has already run when this
     * returns.
     */
    private fun launch() = buildActivity(MainActivity::class.java).setup().get()
    private fun <T : View> inDialog(id: Int): T = getLatestDialog().findViewById(id)
    private fun api(url: String) = GlobalRepository.get().setProperty("apiUrl", url)

    /** The launcher, consent given, on tab i: its fragment. */
    private fun openTab(i: Int): Any {
        standIn()
        // commit writes synchronously, so the flag is stored before launch reads it.
        App.prefs().edit().putBoolean("privacy_agreed", true).commit()
        val activity = launch()
        ((activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(i).tap()
        // single holds because each tab click replaces the fragment rather than adding one.
        return activity.supportFragmentManager.fragments.single()
    }

    @Test
    @Config(qualifiers = "420dpi")
    fun consentUntilAgreedThenTheTabsWithLinksToTheChannelsPolicies() {
        // No consent is stored yet, so launching shows the dialog, and declining must finish the
        // activity.
        val first = launch()
        inDialog<ViewGroup>(R.id.privacy_container).let { it.getChildAt(it.childCount - 1) }.tap() // the dialog's btn_disagree
        assertTrue(first.isFinishing)
        val activity = launch()
        assertFalse(shadowOf(getLatestDialog()).isCancelable)
        assertEquals("尊敬的用户伙伴（A1）!", text(inDialog(R.id.title)))
        assertEquals("查看完整版《用户协议》和《隐私政策》", text(inDialog(R.id.privacy_link)))
        val text = inDialog<TextView>(R.id.content).text as Spanned
        // The second LinkSpan is expected to be the privacy policy link; clicking it starts an
        // ACTION_VIEW activity.
        text.getSpans(0, text.length, LinkSpan::class.java)[1].onClick(inDialog(R.id.content))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("http://localhost:18080/privacy/001", "隐私协议"), listOf(opened.dataString, opened.getStringExtra(Intent.EXTRA_TITLE)))
        val gaps = text.getSpans(0, text.length, SpaceSpan::class.java).map { it.getSize(Paint(), text, 0, 0, null) }
        assertEquals(listOf(10, 10, 10, 10, 10, 21), gaps) // 4 dp, 8 dp for the last, at density 2.625
        inDialog<View>(R.id.btn_agree).tap()
        assertFalse(getLatestDialog().isShowing)
        assertTrue(activity.supportFragmentManager.fragments.single() is HomeAnalysisFragment)
        // A second launch finds privacy_agreed stored and opens the first tab without a dialog.
        assertTrue(launch().supportFragmentManager.fragments.single() is HomeAnalysisFragment)
    }

    @Test
    fun strictConsentWaitsForTheTickAndChannel003ChangesTheWording() {
        // ChannelHolder is global, so the test swaps it only while the dialog is built and
        // restores it right after.
        val saved = ChannelHolder.channel
        ChannelHolder.channel = LazyFactory.create(LockMode.SYNCHRONIZED) { ChannelInfo("003") }
        var agreed = 0
        PrivacyDialog(launch(), true, { agreed++ }, {}).dialog.show()
        ChannelHolder.channel = saved
        assertEquals("同意", text(inDialog(R.id.btn_agree)))
        assertTrue(text(inDialog(R.id.privacy_link)).startsWith("我已阅读并同意"))
        // Without the tick, strict mode ignores agree and the dialog stays up.
        inDialog<View>(R.id.btn_agree).tap()
        assertTrue(getLatestDialog().isShowing)
        inDialog<CheckBox>(R.id.checkbox).isChecked = true
        inDialog<View>(R.id.btn_agree).tap()
        // agreed counts callback runs and must be exactly one after the ticked click.
        assertEquals(false to 1, getLatestDialog().isShowing to agreed)
    }

    private fun charts(fragment: Any) = (fragment as HomeAnalysisFragment).binding.run {
        // Both charts receive data asynchronously, so the test waits until neither is null.
        idleUntil { blueLineChart.data != null && purpleLineChart.data != null }
        listOf(blueLineChart, purpleLineChart)
    }

    /** A chart's colour, steps, first and outside labels, and left axis max, min and step. */
    private fun shown(chart: LineChart) = chart.data!!.sets.single().let { set ->
        listOf(set.color, set.entries.map { it.y.toInt() }, chart.xAxis.valueFormatter!!.getFormattedValue(0f), chart.xAxis.valueFormatter!!.getFormattedValue(7f),
            chart.axisLeft.axisMaximum, chart.axisLeft.axisMinimum, chart.axisLeft.granularity)
    }

    @Test
    fun blueChartIsTheMonthBeforePurpleAndAFailedRequestKeepsThem() {
        val fragment = openTab(0)
        val charts = charts(fragment)
        // The blue chart's steps are all zero and its axis shows a max of 5 with step 1; the
        // purple chart peaks at 9000 with step 2250, a quarter of that max.
        assertEquals(listOf(
            listOf(0xFF19B3FF.toInt(), listOf(0, 0, 0, 0, 0, 0, 0), "2026-11-09", "", 5f, 0f, 1f),
            listOf(0xFF7361FF.toInt(), listOf(9000, 1000, 6500, 0, 3000, 8100, 5600), "2026-12-09", "", 9000f, 0f, 2250f),
        ), charts.map(::shown))
        val data = charts.map { it.data }
        // A base path with no data makes every request fail, and the charts must keep their
        // earlier data.
        api("http://localhost:18080/none/")
        // runBlocking runs load on the test thread, so the failed load has finished before the
        // assertion.
        runBlocking { HomeAnalysisChartLoader(fragment as HomeAnalysisFragment).load() }
        assertEquals(data, charts.map { it.data })
    }

    /** The sport tab once its first type (跑步, id 1) and that type's data are loaded. */
    private fun sport() = (openTab(1) as SportFragment).also { f -> idleUntil { f.targetDistance == 5.0 } }

    /**
     * Opens the type wheel, checks that it starts at position 2, moves to scrollTo unless it is
     * already there, then taps confirm or cancel.
     */
    private fun SportFragment.pick(scrollTo: Int, button: Int) {
        binding.ivSportType.tap()
        val wheel = inDialog<OptionWheelLayout>(R.id.option_wheel_layout).picker
        assertEquals(2, wheel.value)
        // Drives the picker through its registered change listener, as a scroll would.
        if (scrollTo != 2) shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 2, scrollTo)
        inDialog<View>(button).tap()
    }

    @Test
    fun wheelPicksTheSportType() {
        val fragment = sport()
        fragment.pick(2, R.id.btn_confirm)
        // Picking position 2 selects motion id 3, whose sport data has a target distance of 20.
        idleUntil { fragment.targetDistance == 20.0 }
        assertEquals(listOf(3, "骑行", "骑行"), listOf(fragment.motionId, fragment.sportTypeTitle, text(fragment.binding.root.findViewById(R.id.tv_sport_type))))
        fragment.pick(4, R.id.btn_confirm)
        fragment.pick(0, R.id.btn_cancel)
        // Confirming position 4 gives id 5, and the later cancel leaves that id unchanged.
        assertEquals(false to 5, getLatestDialog().isShowing to fragment.motionId)
        // With no tags loaded, tapping the type icon must open no new dialog.
        fragment.mAdapter.setList(emptyList())
        val last = getLatestDialog()
        fragment.binding.ivSportType.tap()
        assertSame(last, getLatestDialog())
    }

    @Test
    fun logAndTargetOpenForTheCurrentType() {
        val fragment = sport()
        fragment.binding.btnLog.tap()
        // The log screen receives the current type's id and title as extras.
        val log = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(1 to "跑步", log.getIntExtra("MotionKey", 0) to log.getStringExtra("SportTypeTitleKey"))
        fragment.binding.btnTarget.tap()
        // Builds the started target activity from the captured intent to check what it renders.
        val target = buildActivity(SportTargetActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        assertEquals("运动类型 1\n目标距离 5.0 公里", text(target.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)))
    }

    @Test
    fun sportStartsOnlyWithThePermission() {
        val fragment = sport()
        val activity = fragment.requireActivity()
        // Without ACTIVITY_RECOGNITION granted, start shows a tip dialog and requests the
        // permission.
        fragment.binding.btnStart.tap()
        val tip = getLatestDialog()
        assertTrue(tip.isShowing)
        val request = shadowOf(activity).lastRequestedPermission
        // A denied result closes the tip and leaves startedAt at 0.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(ACTIVITY_RECOGNITION), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(getMainLooper()).idle()
        assertEquals(false to 0L, tip.isShowing to fragment.startedAt)
        shadowOf(activity.application).grantPermissions(ACTIVITY_RECOGNITION)
        // With the permission granted, start opens no new dialog and the status shows the sport as
        // started.
        fragment.binding.btnStart.tap()
        assertSame(tip, getLatestDialog())
        assertTrue(text(fragment.binding.tvStatus).startsWith("跑步中，开始于"))
    }

    @Test
    fun timingCheckReportsOnlyANegativeOffset() {
        val fragment = sport()
        // Right after loading, startedAt is 0, so the offset is positive and the status stays
        // empty.
        fragment.binding.btnOffset.tap()
        // Invoking a type-2 listener directly also leaves the status empty.
        SportClickListener(fragment, 2)(0)
        assertEquals("", text(fragment.binding.tvStatus))
        // A start one minute ahead makes now minus startedAt about -60000 ms, which must produce
        // the warning text.
        fragment.startSport(System.currentTimeMillis() + 60_000)
        fragment.binding.btnOffset.tap()
        assertEquals("运动开始时间晚于当前时间，请检查系统时间", text(fragment.binding.tvStatus))
    }

    private fun log(): SportLogActivity {
        standIn()
        // The extras the log screen reads: MotionKey for scrollPosition and SportTypeTitleKey for
        // the title.
        val intent = Intent(App.instance, SportLogActivity::class.java).putExtra("MotionKey", 4).putExtra("SportTypeTitleKey", "跳绳")
        return buildActivity(SportLogActivity::class.java, intent).setup().get()
    }

    @Test
    fun logScreenShowsTheEmptyLayoutOnErrorOrTheTagsAtTheTypePassedIn() {
        // Pointing the API at a base path with no data makes the tag load fail.
        api("http://localhost:18080/none/")
        val failed = log()
        // After the failure, the log list shows its single empty-layout row and the tag list stays
        // empty.
        idleUntil { failed.binding.logRecyclerView.childCount == 1 }
        assertEquals("暂无运动记录" to 0, text(failed.binding.logRecyclerView.getChildAt(0)) to failed.tagAdapter.itemCount)
        api("http://localhost:18080/")
        val log = log()
        idleUntil { log.tagAdapter.itemCount == 5 }
        // Tag id 4 sits at index 3 of the five loaded tags.
        assertEquals("跳绳" to 3, text(log.binding.tvTitle) to log.scrollPosition)
    }

    @Test
    fun targetScreenSetsEachTargetAndCountsWater() {
        val fragment = openTab(2) as TargetFragment
        val buttons = fragment.requireView() as ViewGroup
        // Button 0 must open the fitness knowledge screen.
        buttons.getChildAt(0).tap()
        assertEquals(FitnessKnowledgeActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        // Each target button opens its own wheel dialog, tagged TAG_1 to TAG_3, in the child
        // fragment manager.
        for ((i, tag) in listOf(TAG_1, TAG_2, TAG_3).withIndex()) {
            buttons.getChildAt(i + 1).tap()
            val wheel = (fragment.childFragmentManager.findFragmentByTag(tag) as CommonWheelDialog).requireView()
            val picker = wheel.findViewById<OptionWheelLayout>(R.id.option_wheel_layout).picker
            // Position i + 1 holds (i + 2) * 1000, so the three confirms store 2000, 3000 and
            // 4000.
            shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, i + 1)
            wheel.findViewById<View>(R.id.btn_confirm).tap()
        }
        assertEquals(listOf(2000, 3000, 4000), fragment.targets.toList())
        // Two taps on the water button add two cups, which stay in preferences and show again on a
        // new tab instance.
        buttons.getChildAt(4).tap()
        buttons.getChildAt(4).tap()
        assertEquals("喝水 2 杯", text(((openTab(2) as TargetFragment).requireView() as ViewGroup).getChildAt(4)))
    }
}
