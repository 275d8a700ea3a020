/*
 * Builds and runs blocking HTTP calls to backend paths that proxy Square's v2 locations, catalog,
 * transactions and orders endpoints. URL templates carry &SERVER and &TOKEN placeholders, which
 * resolveUrl fills in. GET templates are resolved inside buildGetRequest, while POST URLs are
 * resolved first and then get the vendor segment appended. Every request carries an Authorization
 * header from AuthUtils, signed with the HMAC ordering key, and asks for JSON. Each call makes a
 * fresh OkHttpClient and blocks in execute(), so it must run off Android's main thread, and the
 * caller owns the returned Response and must close it.
 */
package com.allevan.android.goevent.modules.ordering.provider.square

import android.content.Context

import com.google.gson.Gson
import com.allevan.android.goevent.goframework.util.AuthUtils
import com.allevan.android.goevent.goframework.util.ServerUtils
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareItemsResponse
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareLocationsResponse
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareModifiersResponse
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareOrder
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareResponse

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class SquareApiClient(
        private val context: Context,
        private val hmacOrderingKey: String
) {
    /**
     * Callers pass an unresolved template here; the placeholders are substituted before the URL is
     * set.
     */
    private fun buildGetRequest(url: String, token: String): Request {
        val resolvedUrl = resolveUrl(token, url)
        return Request.Builder()
                .addHeader("Authorization", AuthUtils.authorizationHeader(context, hmacOrderingKey) ?: "")
                .addHeader("Accept", "application/json")
                .url(resolvedUrl)
                .build()
    }

    /**
     * Unlike the GET builder, this uses the URL as given, so callers must resolve placeholders
     * before appending path segments.
     */
    private fun buildPostRequest(url: String, body: String): Request {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        // The charset in the media type makes OkHttp encode the string body as UTF-8.
        val requestBody: RequestBody = RequestBody.create(mediaType, body)
        return Request.Builder()
                .addHeader("Authorization", AuthUtils.authorizationHeader(context, hmacOrderingKey) ?: "")
                .addHeader("Accept", "application/json")
                .url(url)
                .post(requestBody)
                .build()
    }

    // Fills in the token and the backend host for the current environment
    private fun resolveUrl(token: String, address: String) = address.replace("&TOKEN", token)
            .run {
                // Token "abc" turns ".../square/&TOKEN/v2/locations" into
                // ".../square/abc/v2/locations", and this branch then swaps &SERVER for one of two
                // hosts.
                when (ServerUtils.isCustomBackend()) {
                    true -> replace("&SERVER", "custom-backend.example")
                    false -> replace("&SERVER", "preprod-custom-backend.example")
                }
            }

    @Throws(IOException::class)
    fun fetchPage(token: String, response: SquareResponse): Response {
        // The type of the previous page chooses the endpoint, and its cursor is appended so the
        // server returns the next page.
        val url: String = when (response) {
            is SquareLocationsResponse -> "https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/locations?cursor=${response.cursor}"
            is SquareItemsResponse -> "https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/catalog/list?types=ITEM&cursor=${response.cursor}"
            is SquareModifiersResponse -> "https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/catalog/list?types=MODIFIER_LIST&cursor=${response.cursor}"
            else -> ""
        }

        val request: Request = buildGetRequest(url, token)
        return OkHttpClient().newCall(request).execute()
    }


    @Throws(IOException::class)
    fun fetchImages(token: String): Response {
        // Unpaged first request; later pages go through fetchPage with a SquareResponse cursor.
        val request: Request = buildGetRequest("https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/catalog/list?types=IMAGE", token)
        return OkHttpClient().newCall(request).execute()
    }

    @Throws(IOException::class)
    fun fetchItems(token: String): Response {
        val request: Request = buildGetRequest("https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/catalog/list?types=ITEM", token)
        return OkHttpClient().newCall(request).execute()
    }

    @Throws(IOException::class)
    fun fetchLocations(token: String): Response {
        val request: Request = buildGetRequest("https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/locations", token)
        return OkHttpClient().newCall(request).execute()
    }

    @Throws(IOException::class)
    fun fetchModifierLists(token: String): Response {
        val request: Request = buildGetRequest("https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/catalog/list?types=MODIFIER_LIST", token)
        return OkHttpClient().newCall(request).execute()
    }

    /**
     * Builds the receipt link locally from the tender id, with no network call.
     */
    fun getReceiptUrl(tenderId: String) = "https://squareup.com/receipt/preview/$tenderId"

    @Throws(IOException::class)
    fun postTransaction(token: String, vendorId: String, transactionBody: String): Response {

        // The resolved locations URL gets "/{vendorId}/transactions" appended, and the body is
        // sent as already-serialized JSON.
        val request: Request = buildPostRequest(resolveUrl(token, "https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/locations") + "/$vendorId/transactions", transactionBody)
        return OkHttpClient().newCall(request).execute()
    }

    @Throws(IOException::class)
    fun postOrder(squareOrder: SquareOrder, vendorId: Any, token: String): Response {
        // vendorId is typed Any and enters the path through its toString().
        val request: Request = buildPostRequest(
                resolveUrl(token, "https://&SERVER/api/ordering/sample-event-2022/square/&TOKEN/v2/locations") + "/$vendorId/orders",
                Gson().toJson(squareOrder)
        )
        return OkHttpClient().newCall(request).execute()
    }
}
