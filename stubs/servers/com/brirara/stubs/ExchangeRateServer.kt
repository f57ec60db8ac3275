package com.brirara.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the exchange-rate web service, which can't be reached here: on 127.0.0.1,
 * `GET /v6/latest/{base}` answers the latest rates of base, cross rates computed from the one table
 * stubs/servers/rates.csv (units per USD; read from the project dir at start); an unknown base
 * answers `{"result":"error","error-type":"unsupported-code"}`. Point the app at it with the system
 * property brirara.currency.url = [baseUrl].
 */
class ExchangeRateServer private constructor(private val server: HttpServer) {

    /** The URL the app's Retrofit takes as base; ends in `/`. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {
        private const val RATES_FILE = "stubs/servers/rates.csv"

        /** Starts on [port] (0: any free port). */
        fun start(port: Int = 0): ExchangeRateServer {
            val perUsd = File(RATES_FILE).readLines().drop(1).filter { it.isNotBlank() }
                .associate { line -> line.split(",").let { it[0].trim() to it[1].trim().toDouble() } }
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.createContext("/v6/latest/") { exchange ->
                val base = exchange.requestURI.path.removePrefix("/v6/latest/")
                val baseRate = perUsd[base]
                val answer = if (baseRate == null) {
                    mapOf("result" to "error", "error-type" to "unsupported-code")
                } else {
                    mapOf("result" to "success", "base_code" to base, "rates" to perUsd.mapValues { it.value / baseRate })
                }
                val body = Gson().toJson(answer).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return ExchangeRateServer(server)
        }
    }
}
