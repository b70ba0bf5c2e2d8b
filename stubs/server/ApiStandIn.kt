// Stand-in for the app's API server (not to be had here): answers the app's three requests on
// loopback, computing each answer from a JSON data file (such as stubs/api-data.json).
package server

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate

object ApiStandIn {
    fun start(dataFile: Path, port: Int): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        val data = JSONObject(Files.readString(dataFile))
        createContext("/") { exchange ->
            val (status, body) = try {
                HttpURLConnection.HTTP_OK to answer(data, exchange.requestURI)
            } catch (e: Exception) {
                HttpURLConnection.HTTP_NOT_FOUND to e.toString()
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun answer(data: JSONObject, uri: URI): String {
        val query = uri.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val list = when (uri.path) {
            "/sevenDays" -> sevenDays(data.getJSONArray("days"), query["type"])
            "/motionTags" -> data.getJSONArray("motionTags")
            "/sportData" -> return data.getJSONObject("sportData").getJSONObject(query.getValue("motionId")).toString()
            else -> error("no such request: ${uri.path}")
        }
        return JSONObject().put("list", list).toString()
    }

    /** Type 1: the 7 days up to the latest held, type 4: those a month earlier; a day not held has 0 steps. */
    private fun sevenDays(days: JSONArray, type: String?): JSONArray {
        val steps = List(days.length()) { days.getJSONObject(it) }.associate { LocalDate.parse(it.getString("date")) to it.getInt("steps") }
        val end = steps.keys.max().minusMonths(mapOf("1" to 0L, "4" to 1L)[type] ?: error("no seven days of type $type"))
        return JSONArray((6L downTo 0).map { end.minusDays(it) }.map { JSONObject().put("date", it.toString()).put("steps", steps[it] ?: 0) })
    }
}
