/*
 * Blocking JSON fetches from the configured API base URL, returned as ApiResult values. get
 * appends a path to the apiUrl property, requires HTTP 200 and parses the whole body as one
 * object. list takes the objects of that body's list array, and each load function maps those
 * objects to models inside request. All of this does network I/O on the calling thread, so callers
 * switch to a background dispatcher, as SportFragment does with Dispatchers.IO.
 */
package app.sport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.hnzm.nhealthywalk.api.model.DaySteps
import com.hnzm.nhealthywalk.api.model.ListData
import com.hnzm.nhealthywalk.api.model.MotionTagBeanItem
import com.hnzm.nhealthywalk.api.model.SportData
import net.ApiResult
import org.json.JSONObject
import registry.GlobalRepository
import java.net.HttpURLConnection
import java.net.URL

class ApiViewModel : ViewModel() {
    fun get(path: String): JSONObject {
        val connection = URL(GlobalRepository.get().getProperty("apiUrl") as String + path).openConnection() as HttpURLConnection
        try {
            // Any other status throws IllegalStateException, which request turns into an Error;
            // the finally block still disconnects.
            check(connection.responseCode == HttpURLConnection.HTTP_OK) { "HTTP ${connection.responseCode} for $path" }
            return JSONObject(connection.inputStream.reader().readText())
        } finally {
            connection.disconnect()
        }
    }

    fun list(path: String) = get(path).getJSONArray("list").let { list -> List(list.length()) { list.getJSONObject(it) } }
}

fun ViewModelStoreOwner.apiViewModel() = ViewModelProvider(this).get(ApiViewModel::class.java)

/**
 * Catches Exception only, so status, I/O and JSON failures, including a missing list key or field,
 * all become ApiResult.Error.
 */
private fun <T> request(block: () -> T) =
    try {
        ApiResult.Success(block())
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

fun loadSevenDays(viewModel: ApiViewModel, type: Int) =
    request { ListData(viewModel.list("sevenDays?type=$type").map { DaySteps(it.getString("date"), it.getInt("steps")) }) }

fun loadMotionTags(viewModel: ApiViewModel) =
    request { ListData(viewModel.list("motionTags").map { MotionTagBeanItem(it.getInt("id"), it.getString("name")) }) }

fun loadSportData(viewModel: ApiViewModel, motionId: String, type: String) =
    request { SportData(viewModel.get("sportData?motionId=$motionId&type=$type").getDouble("targetDistance")) }
