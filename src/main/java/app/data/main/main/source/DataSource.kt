/*
 * Both calls go through post, which runs on Dispatchers.IO and throws IOException for a non-2xx
 * status. weather sends a form body and lets exceptions reach its caller; feedback sends JSON and
 * turns any exception into ApiResult.Error.
 */
package app.data.main.main.source

import app.common.core.kit.JsonUtils
import app.feedback.datasource.remote.api.FeedbackRemoteDataSource
import com.app.network.model.ApiResult
import com.app.network.model.FeedbackRequest
import com.base.model.entity.weather.WeatherResult
import com.cq.bus.punctum.R
import com.weather.base.app.App
import common.utils.core.main.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's backend over HTTP; its address is the "base_url" setting.
 */
class DataSource : FeedbackRemoteDataSource {

    /**
     * The weather of the body's city; throws when the backend has none.
     */
    suspend fun weather(head: Map<String, Any>, body: Map<String, Any>): WeatherResult {
        // Keys go in as they are and only values are URL-encoded as UTF-8: {cid: "010", q: "a b"}
        // becomes cid=010&q=a+b.
        val form = body.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        return JsonUtils.gson.fromJson(post("weather", head, form), WeatherResult::class.java)
    }

    override suspend fun feedback(feedbackRequest: FeedbackRequest): ApiResult<String> = try {
        val head = mapOf<String, Any>("Content-Type" to "application/json; charset=utf-8")
        // Success rests only on the HTTP status; of the reply, only data is read.
        val reply = JsonUtils.gson.fromJson(post("feedback", head, JsonUtils.toJson(feedbackRequest)), Reply::class.java)
        ApiResult.Success(reply.data ?: "")
    } catch (e: Exception) {
        ApiResult.Error(e.message ?: "网络异常，请稍后重试")
    }

    /**
     * The path is appended straight to the base URL, so the base must end with a slash.
     */
    private suspend fun post(path: String, head: Map<String, Any>, body: String): String = withContext(Dispatchers.IO) {
        val baseUrl = SpUtils.getString("base_url", App.appContext.getString(R.string.base_url))
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        head.forEach { connection.setRequestProperty(it.key, it.value.toString()) }
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Any 2xx status counts as success: 204 passes, while 304 or 500 fail.
        val ok = connection.responseCode in 200..299
        // Error replies are read from errorStream, because inputStream throws for them; a null
        // stream leaves text null.
        val text = (if (ok) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() }
        if (!ok) {
            // The message comes from the error body's message field, or reads like HTTP 500 when
            // there is no body or no message; a body that is not JSON makes Gson throw instead.
            throw IOException(text?.let { JsonUtils.gson.fromJson(it, Reply::class.java)?.message } ?: "HTTP ${connection.responseCode}")
        }
        text ?: ""
    }

    private class Reply(val code: Int = 0, val message: String? = null, val data: String? = null)
}
