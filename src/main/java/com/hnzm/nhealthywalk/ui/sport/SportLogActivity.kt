package com.hnzm.nhealthywalk.ui.sport

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.sport.ApiViewModel
import app.sport.SportLogTagLoader
import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.api.model.MotionTagBeanItem
import com.hnzm.nhealthywalk.databinding.ActivitySportLogBinding
import kotlinx.coroutines.launch

/** The sport log of the type MotionKey, titled SportTypeTitleKey, under the sport types as tags. */
class SportLogActivity : AppCompatActivity() {
    val viewModel by lazy { ViewModelProvider(this).get(ApiViewModel::class.java) }
    lateinit var binding: ActivitySportLogBinding
    val tagAdapter = QuickAdapter<MotionTagBeanItem> { it.name }
    val logAdapter = QuickAdapter<Any> { it.toString() }
    val scrollPosition get() = tagAdapter.d_3.indexOfFirst { it.id == intent.getIntExtra("MotionKey", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySportLogBinding(layoutInflater.inflate(R.layout.activity_sport_log, null))
        setContentView(binding.root)
        binding.tvTitle.text = intent.getStringExtra("SportTypeTitleKey")
        binding.tagRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tagRecyclerView.adapter = tagAdapter
        binding.logRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.logRecyclerView.adapter = logAdapter
        lifecycleScope.launch { SportLogTagLoader(this@SportLogActivity).load() }
    }
}
