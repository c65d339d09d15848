// Stand-in for the app's web API server, which can't be had here: the five calls the app makes,
// served in-process over JDK HTTP with Gson, with accounts, devices and clips kept in memory.
package apiserver

import com.google.gson.Gson
import com.livinglifetechway.clippy.clipboard.AddNewDeviceRequest
import com.livinglifetechway.clippy.clipboard.AddNewDeviceResponse
import com.livinglifetechway.clippy.clipboard.BaseResponse
import com.livinglifetechway.clippy.clipboard.GetApiKeyResponse
import com.livinglifetechway.clippy.clipboard.GetSubscriptionResponse
import com.livinglifetechway.clippy.clipboard.NewClipboardContentRequest
import com.livinglifetechway.clippy.clipboard.NewClipboardContentResponse
import com.livinglifetechway.clippy.clipboard.VerifySwitchResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.time.YearMonth
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** [freeClipsPerMonth] is the setting for how many clips an account that is not pro may send a month. */
class ApiServer(var freeClipsPerMonth: Int = 10) {
    class Clip(val request: NewClipboardContentRequest, val month: String)

    class Account(val email: String) {
        val key = UUID.randomUUID().toString()
        val devices = mutableMapOf<String, String>()
        val clips: MutableList<Clip> = CopyOnWriteArrayList()

        /** Billing stand-in: unpaid unless a test's own call sets it. */
        var pro = false
    }

    private val gson = Gson()
    private val accounts = mutableMapOf<String, Account>()

    @Synchronized
    fun account(email: String) = accounts[email]

    @Synchronized
    private fun answer(method: String, path: String, authorization: String, body: String): BaseResponse<Any> {
        if ("$method $path" == "GET /clippy/get-api-key") {
            if (authorization.isBlank()) return BaseResponse(400, "An email is needed", null)
            return BaseResponse(200, "OK", GetApiKeyResponse(accounts.getOrPut(authorization) { Account(authorization) }.key))
        }
        val account = accounts.values.find { "Key=" + it.key == authorization }
            ?: return BaseResponse(401, "Unknown key", null)
        val month = YearMonth.now().toString()
        val withinLimit = account.pro || account.clips.count { it.month == month } < freeClipsPerMonth
        return when ("$method $path") {
            "POST /devices/add-new-device" -> {
                val request = gson.fromJson(body, AddNewDeviceRequest::class.java)
                val deviceId = UUID.randomUUID().toString()
                account.devices[deviceId] = request.name
                BaseResponse(200, "OK", AddNewDeviceResponse(deviceId, "${request.name} is added", false))
            }
            "GET /devices/verify-switch" -> BaseResponse(200, "OK",
                if (withinLimit) VerifySwitchResponse(true, "Clipboard sync is on")
                else VerifySwitchResponse(false, LIMIT_MESSAGE))
            "GET /devices/get-subscription" -> BaseResponse(200, "OK", GetSubscriptionResponse(account.pro))
            "POST /devices/new-clipboard-content" -> if (!withinLimit) {
                BaseResponse(403, LIMIT_MESSAGE, null)
            } else {
                account.clips.add(Clip(gson.fromJson(body, NewClipboardContentRequest::class.java), month))
                BaseResponse(200, "OK", NewClipboardContentResponse("The clip is sent to your devices"))
            }
            else -> BaseResponse(404, "Not found", null)
        }
    }

    private fun start(host: String, port: Int) {
        val server = HttpServer.create(InetSocketAddress(host, port), 0)
        server.createContext("/") { exchange ->
            exchange.use {
                val reply = answer(it.requestMethod, it.requestURI.path,
                    it.requestHeaders.getFirst("Authorization") ?: "", it.requestBody.reader().readText())
                val bytes = gson.toJson(reply).toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(reply.status!!, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        server.start()
    }

    companion object {
        const val LIMIT_MESSAGE = "You have reached your monthly free limit"
        private var running: ApiServer? = null

        /** Starts the stand-in once per JVM on the address of [baseUrl]. */
        @Synchronized
        fun startOnce(baseUrl: String): ApiServer = running ?: ApiServer().also {
            val address = URI(baseUrl)
            it.start(address.host, address.port)
            running = it
        }
    }
}
