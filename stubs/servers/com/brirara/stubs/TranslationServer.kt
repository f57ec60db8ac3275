/*
 * Stand-in for the translation web service that TranslationManager calls, which can't be reached
 * here. GET /get?q=…&langpair=en|ur translates word by word from the word list
 * stubs/servers/words.csv (its header names the language of each column); a word the list doesn't
 * have passes unchanged, and a language the list lacks is answered with status 403.
 */
package com.brirara.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class TranslationServer private constructor(private val server: HttpServer) {

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {
        fun start(port: Int = 0, words: File = File("stubs/servers/words.csv")): TranslationServer {
            val rows = words.readLines(Charsets.UTF_8).filter { it.isNotBlank() }.map { it.split(",") }
            val languages = rows.first()
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.createContext("/get") { exchange ->
                val params = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
                    URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                }
                val from = languages.indexOf(params["langpair"].orEmpty().substringBefore("|"))
                val to = languages.indexOf(params["langpair"].orEmpty().substringAfter("|"))
                val answer = if (from < 0 || to < 0) {
                    mapOf("responseData" to null, "responseStatus" to 403,
                        "responseDetails" to "'${params["langpair"]}' IS AN INVALID LANGUAGE PAIR")
                } else {
                    val dictionary = rows.drop(1).associate { it[from] to it[to] }
                    val translated = params["q"].orEmpty().split(" ").joinToString(" ") { dictionary[it.lowercase()] ?: it }
                    mapOf("responseData" to mapOf("translatedText" to translated), "responseStatus" to 200)
                }
                val body = Gson().toJson(answer).toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return TranslationServer(server)
        }
    }
}
