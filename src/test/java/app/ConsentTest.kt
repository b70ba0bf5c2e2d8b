package app

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.ui.MainActivity
import com.hnzm.nhealthywalk.ui.sport.FitnessKnowledgeActivity
import com.hnzm.nhealthywalk.ui.sport.HomeAnalysisFragment
import channel.ChannelInfo
import lazyinit.LazyFactory
import lazyvalue.LockMode
import links.ChannelHolder
import links.LinkSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import privacy.PolicyLinks
import privacy.PrivacyDialog
import spacing.SpaceSpan

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun <T : View> find(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun agreeIsRememberedAndOpensTheTabs() {
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("尊敬的用户伙伴（A1）!", find<TextView>(R.id.title).text.toString())
        assertTrue(find<TextView>(R.id.content).text.startsWith("欢迎您使用计步器!(A1)\n我们将通过《服务协议》和《隐私协议》"))
        assertEquals("查看完整版《用户协议》和《隐私政策》", find<TextView>(R.id.privacy_link).text.toString())
        find<View>(R.id.btn_agree).tap()
        assertFalse(dialog.isShowing)
        assertTrue(activity.supportFragmentManager.fragments.single() is HomeAnalysisFragment)
        assertTrue(launch().supportFragmentManager.fragments.single() is HomeAnalysisFragment)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun disagreeClosesTheApp() {
        val activity = launch()
        val container = find<ViewGroup>(R.id.privacy_container)
        container.getChildAt(container.childCount - 1).tap() // the dialog's own btn_disagree
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun strictModeWaitsForTheTickAndChannel003ChangesTheWording() {
        val saved = ChannelHolder.channel
        ChannelHolder.channel = LazyFactory.create(LockMode.SYNCHRONIZED) { ChannelInfo("003") }
        try {
            val host = Robolectric.buildActivity(FitnessKnowledgeActivity::class.java).setup().get()
            var agreed = 0
            PrivacyDialog(host, true, { agreed++ }, {}).dialog.show()
            val agree = find<TextView>(R.id.btn_agree)
            assertEquals("同意", agree.text.toString())
            assertTrue(find<TextView>(R.id.privacy_link).text.startsWith("我已阅读并同意《用户协议》"))
            agree.tap()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            find<CheckBox>(R.id.checkbox).isChecked = true
            agree.tap()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(1, agreed)
            assertTrue(PolicyLinks().buildText(host, false).startsWith("查看完整版"))
        } finally {
            ChannelHolder.channel = saved
        }
    }

    @Test
    @Config(qualifiers = "420dpi")
    fun linksOpenTheirUrlWithTheChannel() {
        val activity = launch()
        assertTrue(PolicyLinks().buildText(activity, true).startsWith("查看完整版"))
        val content = find<TextView>(R.id.content)
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, LinkSpan::class.java)
        assertEquals(listOf("http://localhost:18080/service/001", "http://localhost:18080/privacy/001"), links.map { it.url })
        links[1].onClick(content)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse(links[1].url), opened.action to opened.data)
        assertEquals("隐私协议", opened.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(activity.getColor(R.color.primaryColor), TextPaint().also(links[1]::updateDrawState).color)
        val gaps = text.getSpans(0, text.length, SpaceSpan::class.java).map { it.getSize(Paint(), text, 0, 0, null) }
        assertEquals(listOf(10, 10, 10, 10, 10, 21), gaps)
    }
}
