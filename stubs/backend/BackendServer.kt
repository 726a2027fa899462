// Stand-in for the app's HTTP backend (weather from stubs/backend/weather.json, feedback) on 127.0.0.1.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

object BackendServer {
    private val gson = GsonBuilder().setObjectToNumberStrategy { r -> r.nextString().let { it.toIntOrNull() ?: it.toDouble() } }.create()
    private val weather: List<Map<String, String>> by lazy {
        javaClass.getResourceAsStream("/backend/weather.json")!!.reader().use { gson.fromJson(it, object : TypeToken<List<Map<String, String>>>() {}.type) }
    }
    private val stored = mutableListOf<Map<String, Any?>>()
    private var server: HttpServer? = null
    val feedbacks: List<Map<String, Any?>> get() = synchronized(stored) { stored.toList() }

    @Synchronized
    fun start(port: Int): Int {
        stop()
        synchronized(stored) { stored.clear() }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        return s.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.reader().readText()
        val post = ex.requestMethod == "POST"
        val (code, reply) = when {
            post && ex.requestURI.path == "/weather" -> weather(body)
            post && ex.requestURI.path == "/feedback" -> feedback(body)
            else -> 404 to mapOf("code" to 404, "message" to "not found")
        }
        val b = gson.toJson(reply).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, b.size.toLong())
        ex.responseBody.write(b)
    }

    private fun weather(body: String): Pair<Int, Any> {
        val c = body.split('&').map { it.split('=', limit = 2) }.firstOrNull { URLDecoder.decode(it[0], Charsets.UTF_8) == "city" }
            ?.getOrNull(1)?.let { URLDecoder.decode(it, Charsets.UTF_8) }
        val w = weather.firstOrNull { c != null && (c == it["name"] || c == it["name"] + "市" || c == it["code"] || c == it["adcode"]) }
            ?: return 404 to mapOf("code" to 404, "message" to "未找到该城市的天气")
        return 200 to mapOf("weatherProvider" to "moji", "mojiData" to mapOf(
            "condition" to mapOf("temp" to w["temp"], "condition" to w["condition"], "icon" to w["icon"]),
            "city" to mapOf("name" to w["name"])))
    }

    private fun feedback(body: String): Pair<Int, Any> {
        @Suppress("UNCHECKED_CAST")
        val m = runCatching { gson.fromJson(body, Map::class.java) as Map<String, Any?>? }.getOrNull() ?: emptyMap()
        if (m["content"]?.toString().isNullOrBlank() || m["contactInformation"]?.toString().isNullOrBlank())
            return 400 to mapOf("code" to 400, "message" to "反馈内容不能为空")
        synchronized(stored) { stored += m }
        return 200 to mapOf("code" to 0, "message" to "ok", "data" to "感谢您的反馈，我们会尽快处理")
    }
}

fun main(args: Array<String>) {
    println("BackendServer on port " + BackendServer.start(args.getOrNull(0)?.toInt() ?: 8090))
    Thread.currentThread().join()
}
