package com.allevan.android.goevent.modules.ordering.provider.square.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a Square order: its line items, each a catalog item variation and a quantity.
 */
data class SquareOrder(@SerializedName("idempotency_key") val idempotencyKey: String, val order: SquareOrderContent)

data class SquareOrderContent(@SerializedName("line_items") val lineItems: List<SquareLineItem>)

data class SquareLineItem(@SerializedName("catalog_object_id") val catalogObjectId: String, val quantity: String)
