/*
 * Two minimal screens. One shows the motion type and target distance from its intent extras, and
 * missing extras show as 0 and 0.0; the other shows a fixed heading.
 */
package com.hnzm.nhealthywalk.ui.sport

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class SportTargetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val distance = intent.getDoubleExtra("SportTargetDistanceKey", 0.0)
        setContentView(TextView(this).apply { text = "运动类型 ${intent.getIntExtra("MotionKey", 0)}\n目标距离 $distance 公里" })
    }
}

class FitnessKnowledgeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "健身知识" })
    }
}
