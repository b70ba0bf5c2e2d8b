/*
 * Sport log screen: shows the title passed in SportTypeTitleKey, a horizontal tag list and a
 * vertical log list. It launches SportLogTagLoader in the lifecycle scope to fill both lists.
 * scrollPosition locates the tag whose id came in MotionKey among the loaded tags.
 */
package com.hnzm.nhealthywalk.ui.sport

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.sport.SportLogTagLoader
import app.sport.apiViewModel
import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.api.model.MotionTagBeanItem
import com.hnzm.nhealthywalk.databinding.ActivitySportLogBinding
import kotlinx.coroutines.launch

class SportLogActivity : AppCompatActivity() {
    val viewModel by lazy { apiViewModel() }
    lateinit var binding: ActivitySportLogBinding
    val tagAdapter = QuickAdapter<MotionTagBeanItem> { it.name }
    val logAdapter = QuickAdapter<Any> { it.toString() }
    /**
     * Recomputed on every read. It is -1 until the tags load, or when no tag has that id; with
     * five tags whose ids run from 1 to 5 in order and MotionKey 4, it gives 3.
     */
    val scrollPosition get() = tagAdapter.data.indexOfFirst { it.id == intent.getIntExtra("MotionKey", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySportLogBinding(layoutInflater.inflate(R.layout.activity_sport_log, null))
        setContentView(binding.root)
        binding.tvTitle.text = intent.getStringExtra("SportTypeTitleKey")
        binding.tagRecyclerView.apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }.adapter = tagAdapter
        binding.logRecyclerView.apply { layoutManager = LinearLayoutManager(context) }.adapter = logAdapter
        lifecycleScope.launch { SportLogTagLoader(this@SportLogActivity).load() }
    }
}
