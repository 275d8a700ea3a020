/*
 * Shows one vendor's screen: the Vendor comes from the fragment arguments, and the view is a
 * single text line holding the vendor's name.
 */
package com.allevan.android.goevent.modules.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.modules.ordering.model.Vendor

/**
 * A vendor's items screen; it takes the vendor under VENDOR.
 */
class OrderingVendorItemsFragment : GCFragment() {
    /**
     * Read from the arguments on every access; requireArguments throws when none were set, and the
     * cast throws when VENDOR holds no Vendor.
     */
    val vendor: Vendor
        get() = requireArguments().getSerializable(VENDOR) as Vendor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            textLines(listOf(vendor.name))

    companion object {
        const val VENDOR = "com.allevan.android.goevent.modules.ordering.OrderingVendorItemsFragment.VENDOR"
        const val VENDOR_ITEM = "com.allevan.android.goevent.modules.ordering.OrderingVendorItemsFragment.VENDOR_ITEM"
    }
}
