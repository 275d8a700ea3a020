package com.allevan.android.goevent.modules.ordering.model

import java.io.Serializable

/**
 * An item a vendor sells; the price is in the currency's minor unit.
 */
data class VendorItem(val id: String, val name: String, val price: Long, val currency: String) : Serializable {
    fun formattedPrice(): String = formatPrice(price, currency)
}

/**
 * An amount in the currency's minor unit, as shown: "8.50 GBP".
 */
fun formatPrice(amount: Long, currency: String): String = String.format("%.2f %s", amount / 100.0, currency)
