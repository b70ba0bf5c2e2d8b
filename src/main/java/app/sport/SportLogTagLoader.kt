/*
 * Loads motion tags on Dispatchers.IO. On success it fills tagAdapter first and then scrolls to
 * scrollPosition, so the position refers to the new items; on an Error it puts the empty layout
 * into logAdapter.
 */
package app.sport

import com.cscy.happytogo.R
import com.hnzm.nhealthywalk.ui.sport.SportLogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ApiResult

class SportLogTagLoader(private val activity: SportLogActivity) {

    suspend fun load() {
        val viewModel = activity.viewModel
        val result = withContext(Dispatchers.IO) { loadMotionTags(viewModel) }
        if (result is ApiResult.Success) {
            activity.tagAdapter.setList(result.data.list)
            activity.binding.tagRecyclerView.scrollToPosition(activity.scrollPosition)
        } else if (result is ApiResult.Error) {
            activity.logAdapter.setEmptyView(R.layout.layout_log_empty)
        }
    }
}
