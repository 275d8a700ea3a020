/*
 * Pairs a vendor item with a count; Serializable so bundles carry it.
 */
package com.allevan.android.goevent.modules.ordering.model

import java.io.Serializable

data class OrderItem(val item: VendorItem, val quantity: Int) : Serializable
