/*
 * Exercises SquareApiClient against the local ordering backend: each fetch or post returns an
 * OkHttp Response that the test parses with Gson, and the server's recording shows the path,
 * headers and body sent. Calls reach the backend through it as a proxy, so each recorded call
 * begins with a CONNECT to the chosen host. ServerUtils switches between the production and
 * pre-production hosts globally, so it is reset after each test.
 */
package com.allevan.android.goevent.modules.ordering.provider.square

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.allevan.android.goevent.goframework.util.ServerUtils
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareItemsResponse
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareLineItem
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareLocationsResponse
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareModifiersResponse
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareOrder
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareOrderContent
import com.allevan.android.goevent.stubs.OrderingBackend
import com.allevan.wireless.R

import java.util.concurrent.TimeUnit

import okhttp3.Response
import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SquareApiClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val key = context.getString(R.string.hmac_ordering_key)
    /**
     * The client signs with the same key the backend checks; base is the path prefix every call
     * shares, with the account token TOKEN inside it.
     */
    private val client = SquareApiClient(context, key)
    private val base = "/api/ordering/sample-event-2022/square/TOKEN/v2"
    private val preprodHost = "preprod-custom-backend.example"
    private lateinit var backend: OrderingBackend

    @Before
    fun startBackend() {
        backend = OrderingBackend(key, context.packageName).start()
    }

    @After
    fun stopBackend() {
        // Puts the production host back, so a pre-production switch doesn't reach the next test.
        ServerUtils.setCustomBackend(true)
        backend.close()
    }

    // The request that followed the tunnel's CONNECT to the host.
    private fun request(host: String = "custom-backend.example"): RecordedRequest {
        // takeRequest gives null when nothing is recorded within 5 seconds, and the !! then fails
        // the test.
        assertEquals("CONNECT $host:443 HTTP/1.1", backend.server.takeRequest(5, TimeUnit.SECONDS)!!.requestLine)
        return backend.server.takeRequest(5, TimeUnit.SECONDS)!!
    }

    /**
     * Closes the response after checking for 200 and parsing the body into the given type.
     */
    private fun <T> read(response: Response, type: Class<T>): T = response.use {
        assertEquals(200, it.code)
        Gson().fromJson(it.body!!.string(), type)
    }

    @Test
    fun fetchLocationsGetsTheFirstPageFromTheProductionHost() {
        val page = read(client.fetchLocations("TOKEN"), SquareLocationsResponse::class.java)
        assertEquals(listOf("Burger Stand", "Pizza Truck"), page.locations.map { it.name })
        assertEquals("https://burgers.example.com/", page.locations[0].websiteUrl)
        // A non-null cursor means more pages follow; here it names page "2".
        assertEquals("2", page.cursor)

        val request = request()
        assertEquals("$base/locations", request.path)
        assertEquals("application/json", request.getHeader("Accept"))
        // The Authorization value is an HMAC header whose id part is the app's package name.
        assertTrue(request.getHeader("Authorization")!!.startsWith("HMAC ${context.packageName}:"))
    }

    @Test
    fun catalogFetchesListEachTypeFromThePreProductionHost() {
        ServerUtils.setCustomBackend(false)
        val items = read(client.fetchItems("TOKEN"), SquareItemsResponse::class.java)
        assertEquals(listOf("I1", "I2"), items.objects.map { it.id })
        // Catalog listings share one endpoint, with the object type as a query parameter.
        assertEquals("$base/catalog/list?types=ITEM", request(preprodHost).path)
        val modifiers = read(client.fetchModifierLists("TOKEN"), SquareModifiersResponse::class.java)
        assertEquals(listOf("MODIFIER_LIST", "MODIFIER_LIST"), modifiers.objects.map { it.type })
        assertNull(modifiers.cursor)
        assertEquals("$base/catalog/list?types=MODIFIER_LIST", request(preprodHost).path)
        // Images come back in the items page shape, since both list catalog objects.
        val images = read(client.fetchImages("TOKEN"), SquareItemsResponse::class.java)
        assertEquals(listOf("IMG1"), images.objects.map { it.id })
        assertEquals("$base/catalog/list?types=IMAGE", request(preprodHost).path)
    }

    @Test
    fun fetchPageFollowsEachListingsCursor() {
        // fetchPage picks the endpoint from the page object's class and appends its cursor as a
        // query parameter, after the type parameter for catalog lists.
        val locations = read(client.fetchPage("TOKEN", SquareLocationsResponse("2")), SquareLocationsResponse::class.java)
        assertEquals(listOf("Main Bar"), locations.locations.map { it.name })
        // Page 2 of locations is the last, so its cursor is null.
        assertNull(locations.cursor)
        assertEquals("$base/locations?cursor=2", request().path)

        val items = read(client.fetchPage("TOKEN", SquareItemsResponse("2")), SquareItemsResponse::class.java)
        assertEquals(listOf("I3", "I4"), items.objects.map { it.id })
        assertEquals("$base/catalog/list?types=ITEM&cursor=2", request().path)

        val modifiers = read(client.fetchPage("TOKEN", SquareModifiersResponse("1")), SquareModifiersResponse::class.java)
        assertEquals(listOf("M2"), modifiers.objects.map { it.id })
        assertEquals("$base/catalog/list?types=MODIFIER_LIST&cursor=1", request().path)
    }

    @Test
    fun postOrderSendsTheOrderAndGetsItsTotal() {
        val order = SquareOrder("order-1", SquareOrderContent(listOf(SquareLineItem("V1", "2"), SquareLineItem("V2", "1"))))
        // The order is posted under the location in the path, and the reply carries the computed
        // total in minor units.
        val created = read(client.postOrder(order, "L1", "TOKEN"), JsonObject::class.java).getAsJsonObject("order")
        assertEquals(2050, created.getAsJsonObject("total_money")["amount"].asLong)
        assertEquals("L1", created["location_id"].asString)

        val request = request()
        assertEquals("$base/locations/L1/orders", request.path)
        // The body is exactly Gson's JSON of the SquareOrder, so its snake_case names come from
        // the SerializedName annotations.
        assertEquals(Gson().toJson(order), request.body.readUtf8())
    }

    @Test
    fun postTransactionStoresItAndItsTenderHasAReceipt() {
        val body = """{"idempotency_key":"t-1","order_id":"ORDER-1","amount_money":{"amount":2050,"currency":"GBP"}}"""
        val transaction = read(client.postTransaction("TOKEN", "L2", body), JsonObject::class.java).getAsJsonObject("transaction")
        assertEquals("L2", transaction["location_id"].asString)
        val request = request()
        assertEquals("$base/locations/L2/transactions", request.path)
        // A transaction body is sent as given, not re-encoded.
        assertEquals(body, request.body.readUtf8())

        val tender = transaction.getAsJsonArray("tenders")[0].asJsonObject["id"].asString
        // The receipt URL is a fixed prefix followed by the tender id.
        assertEquals("https://squareup.com/receipt/preview/$tender", client.getReceiptUrl(tender))
    }

    @Test
    fun callsWithoutAValidKeyAreRefused() {
        // The backend answers 401 to any call signed with a key other than its own.
        SquareApiClient(context, "").fetchLocations("TOKEN").use { assertEquals(401, it.code) }
        SquareApiClient(context, "another-key").fetchItems("TOKEN").use { assertEquals(401, it.code) }
    }
}
