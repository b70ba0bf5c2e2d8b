/*
 * Entry screen: holds the app behind a privacy consent dialog, then builds a bottom tab bar in
 * code. Agreeing stores privacy_agreed in the app preferences, so later launches go straight to
 * the tabs; declining finishes the activity. Each tab button replaces the single content frame
 * with a new fragment instance, and the first tab is opened at once.
 */
package com.hnzm.nhealthywalk.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.App
import com.hnzm.nhealthywalk.ui.sport.HomeAnalysisFragment
import com.hnzm.nhealthywalk.ui.sport.SportFragment
import com.hnzm.nhealthywalk.ui.sport.TargetFragment
import privacy.PrivacyDialog

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = App.prefs()
        // showMain returns Unit, so this one line both builds the tabs and ends onCreate without
        // showing the dialog.
        if (prefs.getBoolean("privacy_agreed", false)) return showMain()
        PrivacyDialog(this, resources.getBoolean(R.bool.strict_consent), {
            prefs.edit().putBoolean("privacy_agreed", true).apply()
            showMain()
        }, { finish() }).dialog.show()
    }

    private fun showMain() {
        // A generated id gives fragment transactions a container to target, because this frame is
        // not inflated from any layout.
        val content = FrameLayout(this).apply { id = View.generateViewId() }
        val tabs = LinearLayout(this)
        for ((name, create) in listOf("分析" to ::HomeAnalysisFragment, "运动" to ::SportFragment, "目标" to ::TargetFragment)) {
            tabs.addView(Button(this).apply {
                text = name
                setOnClickListener { supportFragmentManager.beginTransaction().replace(content.id, create()).commit() }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(tabs)
        })
        tabs.getChildAt(0).performClick()
    }
}
