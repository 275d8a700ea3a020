/*
 * Gson shapes of Square listing pages; the three page classes extend SquareResponse, so one paging
 * call can take any of them and carry its cursor.
 */
package com.allevan.android.goevent.modules.ordering.provider.square.model

import com.google.gson.annotations.SerializedName

/**
 * A page of a Square listing; cursor names the next page, null on the last.
 */
open class SquareResponse(var cursor: String? = null)

class SquareLocationsResponse(cursor: String? = null, val locations: List<SquareLocation> = emptyList()) : SquareResponse(cursor)

class SquareItemsResponse(cursor: String? = null, val objects: List<SquareCatalogObject> = emptyList()) : SquareResponse(cursor)

class SquareModifiersResponse(cursor: String? = null, val objects: List<SquareCatalogObject> = emptyList()) : SquareResponse(cursor)

/**
 * Every parameter has a default, which gives a no-argument constructor, so fields absent from the
 * JSON keep these values.
 */
data class SquareLocation(val id: String = "", val name: String = "", @SerializedName("website_url") val websiteUrl: String? = null)

data class SquareCatalogObject(val id: String = "", val type: String = "")
