/*
 * Fetches sport data for the fragment's current motionId on Dispatchers.IO and, on success, stores
 * targetDistance on the fragment, where the type-5 click reads it for SportTargetActivity; other
 * results keep the old value.
 */
package app.sport

import com.hnzm.nhealthywalk.ui.sport.SportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ApiResult

class SportDataLoader(private val fragment: SportFragment) {

    suspend fun load() {
        val viewModel = fragment.viewModel
        val sportId = fragment.motionId.toString()
        val result = withContext(Dispatchers.IO) { loadSportData(viewModel, sportId, "2") }
        if (result is ApiResult.Success) {
            fragment.targetDistance = result.data.targetDistance
        } else if (result is ApiResult.Error) {
        }
    }
}
