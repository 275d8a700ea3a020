/*
 * Shows one item from its arguments. An order item gives its name, price and quantity; otherwise a
 * vendor item gives its name and price, then the vendor's name. The keys come from the cart and
 * vendor-items screens.
 */
package com.allevan.android.goevent.modules.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.modules.ordering.model.OrderItem
import com.allevan.android.goevent.modules.ordering.model.Vendor
import com.allevan.android.goevent.modules.ordering.model.VendorItem

/**
 * An item's screen: an item of the order (under ORDER_ITEM), or a vendor's item with its vendor
 * (under VENDOR_ITEM and VENDOR).
 */
class OrderingItemFragment : GCFragment() {
    /**
     * Each getter reads the arguments anew; requireArguments throws without arguments, and a
     * missing key gives null.
     */
    val orderItem: OrderItem?
        get() = requireArguments().getSerializable(OrderingCartFragment.ORDER_ITEM) as OrderItem?
    val vendorItem: VendorItem?
        get() = requireArguments().getSerializable(OrderingVendorItemsFragment.VENDOR_ITEM) as VendorItem?
    val vendor: Vendor?
        get() = requireArguments().getSerializable(OrderingVendorItemsFragment.VENDOR) as Vendor?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When both an order item and a vendor item are present, the order item is shown.
        // listOfNotNull drops missing vendor values: a vendor item alone gives two lines, and
        // nothing at all gives an empty screen.
        val lines = orderItem?.let { listOf(it.item.name, it.item.formattedPrice(), "x ${it.quantity}") }
                ?: listOfNotNull(vendorItem?.name, vendorItem?.formattedPrice(), vendor?.name)
        return textLines(lines)
    }
}
