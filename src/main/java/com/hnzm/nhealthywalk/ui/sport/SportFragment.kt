/*
 * Sport tab: wires five buttons to SportClickListener with distinct type codes, then loads the
 * motion tags on Dispatchers.IO. On success it fills the adapter and applies a code-6 listener to
 * the first tag; on failure the adapter stays empty and no type is applied. updateSportTypeTitle
 * relabels the start button and reloads the target data through SportDataLoader. startSport
 * records the start time that SportFragmentCallback and the offset check read.
 */
package com.hnzm.nhealthywalk.ui.sport

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.sport.SportClickListener
import app.sport.SportDataLoader
import app.sport.apiViewModel
import app.sport.loadMotionTags
import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.api.model.MotionTagBeanItem
import com.hnzm.nhealthywalk.databinding.FragmentSportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ApiResult
import util.singleClick

class SportFragment : Fragment() {
    val viewModel by lazy { apiViewModel() }
    lateinit var binding: FragmentSportBinding
    val mAdapter = QuickAdapter<MotionTagBeanItem> { it.name }
    var motionId = 0
    var sportTypeTitle = ""
    var targetDistance = 0.0
    /**
     * Epoch milliseconds; stays 0 until startSport runs.
     */
    var startedAt = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSportBinding(inflater.inflate(R.layout.fragment_sport, container, false))
        for ((view, type) in listOf(binding.btnLog to 1, binding.btnOffset to 3, binding.btnTarget to 5, binding.ivSportType to 7, binding.btnStart to 0)) {
            singleClick(200L, view, SportClickListener(this, type))
        }
        lifecycleScope.launch {
            val tags = withContext(Dispatchers.IO) { loadMotionTags(viewModel) }
            if (tags is ApiResult.Success) {
                mAdapter.setList(tags.data.list)
                // SportClickListener can also be called with a tag, so let applies it directly; an
                // empty list skips the call.
                tags.data.list.firstOrNull()?.let(SportClickListener(this@SportFragment, 6))
            }
        }
        return binding.root
    }

    fun updateSportTypeTitle(name: String) {
        binding.btnStart.text = "开始$name"
        lifecycleScope.launch { SportDataLoader(this@SportFragment).load() }
    }

    fun startSport(startedAt: Long) {
        this.startedAt = startedAt
        binding.tvStatus.text = "${sportTypeTitle}中，开始于 ${DateFormat.format("HH:mm:ss", startedAt)}"
    }

    fun onOffsetNegative() {
        binding.tvStatus.text = "运动开始时间晚于当前时间，请检查系统时间"
    }

    companion object {
        private val icons = intArrayOf(R.drawable.ic_sport_1, R.drawable.ic_sport_2, R.drawable.ic_sport_3, R.drawable.ic_sport_4, R.drawable.ic_sport_5)

        /**
         * floorMod keeps the index in range for any id: id 6 wraps to the first icon, and id 0
         * gives floorMod(-1, 5) = 4, the last icon.
         */
        fun sportIcon(id: Int) = icons[Math.floorMod(id - 1, icons.size)]
    }
}
