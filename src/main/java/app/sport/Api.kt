package app.sport

import androidx.lifecycle.ViewModel
import com.hnzm.nhealthywalk.api.model.DaySteps
import com.hnzm.nhealthywalk.api.model.ListData
import com.hnzm.nhealthywalk.api.model.MotionTagBeanItem
import com.hnzm.nhealthywalk.api.model.SportData
import net.ApiResult
import org.json.JSONArray
import org.json.JSONObject
import registry.GlobalRepository
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The screens' view model: requests to the app's API, whose base URL is the "apiUrl" setting. */
class ApiViewModel : ViewModel() {
    fun get(path: String): JSONObject {
        val connection = URL(GlobalRepository.get().getProperty("apiUrl") as String + path).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} for $path")
            }
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}

private fun <T> request(block: () -> T): ApiResult<T> =
    try {
        ApiResult.Success(block())
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

private fun <T> JSONArray.map(item: (JSONObject) -> T) = (0 until length()).map { item(getJSONObject(it)) }

/** Seven days of steps: type 1 the latest seven days, type 4 the same days one month earlier. */
fun loadSevenDays(viewModel: ApiViewModel, type: Int) = request {
    ListData(viewModel.get("sevenDays?type=$type").getJSONArray("list").map { DaySteps(it.getString("date"), it.getInt("steps")) })
}

fun loadMotionTags(viewModel: ApiViewModel) = request {
    ListData(viewModel.get("motionTags").getJSONArray("list").map { MotionTagBeanItem(it.getInt("id"), it.getString("name")) })
}

fun loadSportData(viewModel: ApiViewModel, motionId: String, type: String) = request {
    SportData(viewModel.get("sportData?motionId=$motionId&type=$type").getDouble("targetDistance"))
}
