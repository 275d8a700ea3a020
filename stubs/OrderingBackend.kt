/*
 * Stand-in for the ordering backend (custom-backend.example, preprod-custom-backend.example), which
 * can't be had here. It serves the Square endpoints that SquareApiClient calls from the catalog in
 * stubs/ordering-catalog.json: locations and catalog lists by type, paged with a cursor; it checks
 * the HMAC Authorization header (401 without a valid one) and stores the orders (their total from
 * the catalog's prices) and transactions posted to it. It runs on MockWebServer as an HTTPS proxy:
 * start() points the JVM's https.proxyHost/https.proxyPort at it, answers CONNECT, speaks TLS for
 * both host names and has javax.net.ssl.trustStore trust its certificate, so the app's URLs stay.
 */
package com.allevan.android.goevent.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.File
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.math.abs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class OrderingBackend(
        private val hmacKey: String,
        private val appId: String,
        catalogFile: File = File("stubs/ordering-catalog.json"),
        private val pageSize: Int = 2
) : Dispatcher() {
    private val catalog: JsonObject = JsonParser.parseString(catalogFile.readText()).asJsonObject
    val server = MockWebServer()
    val orders = CopyOnWriteArrayList<JsonObject>()
    val transactions = CopyOnWriteArrayList<JsonObject>()

    fun start(): OrderingBackend {
        server.dispatcher = this
        server.useHttps(TLS.sslSocketFactory(), true)
        server.start()
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
        System.setProperty("javax.net.ssl.trustStore", TRUST_STORE.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return this
    }

    fun close() {
        listOf("https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
                "javax.net.ssl.trustStoreType").forEach { System.clearProperty(it) }
        server.shutdown()
    }

    // The tunnel's CONNECT is answered first, then TLS begins.
    override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") return peek()
        if (!authorized(request.getHeader("Authorization"))) return json(401, error("Bad or missing Authorization"))
        val url = request.requestUrl!!
        val path = Regex("/api/ordering/[^/]+/square/[^/]+/v2/(.+)").matchEntire(url.encodedPath)?.groupValues?.get(1)
                ?: return json(404, error("Unknown path"))
        val cursor = url.queryParameter("cursor")
        return when {
            request.method == "GET" && path == "locations" -> page("locations", catalog.getAsJsonArray("locations"), cursor)
            request.method == "GET" && path == "catalog/list" -> page("objects", JsonArray().apply {
                // The types parameter is compared whole and case-sensitively with a single object
                // type, so a comma-separated list of types matches nothing here. Square's
                // ListCatalog, by contrast, accepts a case-insensitive, comma-separated list of
                // types.
                catalog.getAsJsonArray("objects").filter { it.asJsonObject["type"].asString == url.queryParameter("types") }.forEach(::add)
            }, cursor)
            request.method == "POST" -> {
                val (locationId, kind) = Regex("locations/([^/]+)/(orders|transactions)").matchEntire(path)?.destructured
                        ?: return json(404, error("Unknown path"))
                if (catalog.getAsJsonArray("locations").none { it.asJsonObject["id"].asString == locationId }) {
                    return json(404, error("Unknown location $locationId"))
                }
                val body = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject
                if (kind == "orders") order(locationId, body) else transaction(locationId, body)
            }
            else -> json(404, error("Unknown path"))
        }
    }

    // "HMAC app:time:signature", signed with the key, at most five minutes old.
    private fun authorized(header: String?): Boolean {
        val (app, time, signature) = header?.removePrefix("HMAC ")?.split(":")?.takeIf { it.size == 3 } ?: return false
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(hmacKey.toByteArray(), "HmacSHA256")) }
        val expected = mac.doFinal("$app:$time".toByteArray()).joinToString("") { "%02x".format(it) }
        return app == appId && signature == expected && abs(System.currentTimeMillis() / 1000 - (time.toLongOrNull() ?: 0)) <= 300
    }

    private fun page(name: String, all: JsonArray, cursor: String?): MockResponse {
        val start = cursor?.toIntOrNull()?.takeIf { it in 0..all.size() } ?: if (cursor == null) 0 else return json(400, error("Bad cursor"))
        val end = minOf(start + pageSize, all.size())
        return json(200, JsonObject().apply {
            add(name, JsonArray().apply { for (i in start until end) add(all[i]) })
            if (end < all.size()) addProperty("cursor", end.toString())
        })
    }

    private fun order(locationId: String, body: JsonObject): MockResponse {
        val lineItems = JsonArray()
        var total = 0L
        var currency = ""
        for (line in body.getAsJsonObject("order").getAsJsonArray("line_items")) {
            val id = line.asJsonObject["catalog_object_id"].asString
            val price = variation(id)?.getAsJsonObject("item_variation_data")?.getAsJsonObject("price_money")
                    ?: return json(400, error("Unknown catalog object $id"))
            val quantity = line.asJsonObject["quantity"].asString.toLong()
            total += price["amount"].asLong * quantity
            currency = price["currency"].asString
            lineItems.add(line.deepCopy().asJsonObject.apply { add("base_price_money", price) })
        }
        val order = JsonObject().apply {
            addProperty("id", "ORDER-${orders.size + 1}")
            addProperty("location_id", locationId)
            add("line_items", lineItems)
            // The total here is only the sum of base price times quantity, in the currency of the
            // last line. Square computes an order's total_money with taxes, discounts and service
            // charges applied.
            add("total_money", JsonObject().apply { addProperty("amount", total); addProperty("currency", currency) })
        }
        orders.add(order)
        return json(200, JsonObject().apply { add("order", order) })
    }

    private fun transaction(locationId: String, body: JsonObject): MockResponse {
        val number = transactions.size + 1
        val transaction = body.deepCopy().apply {
            addProperty("id", "TRANSACTION-$number")
            addProperty("location_id", locationId)
            add("tenders", JsonArray().apply { add(JsonObject().apply { addProperty("id", "TENDER-$number") }) })
        }
        transactions.add(transaction)
        return json(200, JsonObject().apply { add("transaction", transaction) })
    }

    private fun variation(id: String): JsonObject? = catalog.getAsJsonArray("objects")
            .mapNotNull { it.asJsonObject.getAsJsonObject("item_data")?.getAsJsonArray("variations") }
            .flatten().map(JsonElement::getAsJsonObject).firstOrNull { it["id"].asString == id }

    private fun error(detail: String) = JsonObject().apply { addProperty("error", detail) }

    private fun json(code: Int, body: JsonObject) = MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json").setBody(Gson().toJson(body))

    companion object {
        private const val PASSWORD = "ordering-backend"
        private val CERTIFICATE = HeldCertificate.Builder()
                .addSubjectAlternativeName("custom-backend.example")
                .addSubjectAlternativeName("preprod-custom-backend.example")
                .build()
        private val TLS = HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build()
        private val TRUST_STORE: File = File.createTempFile("ordering-backend", ".p12").apply {
            deleteOnExit()
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("ordering-backend", CERTIFICATE.certificate) }
            outputStream().use { store.store(it, PASSWORD.toCharArray()) }
        }
    }
}
