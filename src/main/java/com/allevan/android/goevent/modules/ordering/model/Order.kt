package com.allevan.android.goevent.modules.ordering.model

import java.io.Serializable

/**
 * An order at one vendor; its total is in the items' minor unit.
 */
data class Order(val vendor: Vendor, val items: List<OrderItem>) : Serializable {
    val total: Long
        get() = items.sumOf { it.item.price * it.quantity }

    /**
     * The order as its screens show it: the vendor, a line an item, then the total.
     */
    fun summary(): List<String> {
        val currency = items.firstOrNull()?.item?.currency ?: ""
        return listOf(vendor.name) + items.map { "${it.quantity} x ${it.item.name}" } +
                formatPrice(total, currency)
    }
}
