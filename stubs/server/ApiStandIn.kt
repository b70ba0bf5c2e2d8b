// Stand-in for the app's API server (not to be had here): answers the app's three requests on
// loopback, computing each answer from a JSON data file (such as stubs/api-data.json).
package server

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate

object ApiStandIn {
    fun start(dataFile: Path, port: Int): HttpServer {
        val data = JSONObject(Files.readString(dataFile))
        return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange ->
                val (status, body) = try {
                    200 to answer(data, exchange.requestURI).toString()
                } catch (e: Exception) {
                    404 to "{\"error\":${JSONObject.quote(e.toString())}}"
                }
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    private fun answer(data: JSONObject, uri: URI): JSONObject {
        val query = uri.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        return when (uri.path) {
            "/sevenDays" -> JSONObject().put("list", sevenDays(data.getJSONArray("days"), query["type"]))
            "/motionTags" -> JSONObject().put("list", data.getJSONArray("motionTags"))
            "/sportData" -> data.getJSONObject("sportData").getJSONObject(query.getValue("motionId"))
            else -> throw IllegalArgumentException("no such request: ${uri.path}")
        }
    }

    /** Type 1: the seven days up to the latest day held; type 4: the same days a month earlier. A day not held counts 0 steps. */
    private fun sevenDays(days: JSONArray, type: String?): JSONArray {
        val steps = (0 until days.length()).map { days.getJSONObject(it) }
            .associate { LocalDate.parse(it.getString("date")) to it.getInt("steps") }
        val latest = steps.keys.max()
        val end = when (type) {
            "1" -> latest
            "4" -> latest.minusMonths(1)
            else -> throw IllegalArgumentException("no seven days of type $type")
        }
        return JSONArray((6L downTo 0L).map { end.minusDays(it) }.map { JSONObject().put("date", it.toString()).put("steps", steps[it] ?: 0) })
    }
}
