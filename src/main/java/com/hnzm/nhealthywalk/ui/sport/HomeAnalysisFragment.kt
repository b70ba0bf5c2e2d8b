/*
 * Analysis tab: inflates the layout with the two line charts, assigns binding, and only then
 * launches HomeAnalysisChartLoader in the fragment's lifecycle scope. That scope is cancelled when
 * the fragment is destroyed. The view model is resolved lazily from the fragment's store on first
 * use.
 */
package com.hnzm.nhealthywalk.ui.sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.sport.HomeAnalysisChartLoader
import app.sport.apiViewModel
import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.databinding.FragmentHomeAnalysisBinding
import kotlinx.coroutines.launch

class HomeAnalysisFragment : Fragment() {
    val viewModel by lazy { apiViewModel() }
    lateinit var binding: FragmentHomeAnalysisBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentHomeAnalysisBinding(inflater.inflate(R.layout.fragment_home_analysis, container, false)).also {
            binding = it
            lifecycleScope.launch { HomeAnalysisChartLoader(this@HomeAnalysisFragment).load() }
        }.root
}
