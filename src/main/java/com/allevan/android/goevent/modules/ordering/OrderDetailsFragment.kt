/*
 * Shows the order from the arguments bundle as text lines, one for each line of its summary.
 * Without arguments or an order under the key, the screen is empty.
 */
package com.allevan.android.goevent.modules.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.modules.ordering.model.Order

/**
 * A placed order's details; it takes the order under ORDER_BUNDLE_KEY.
 */
open class OrderDetailsFragment : GCFragment() {
    /**
     * Read from the arguments on each access; null when there are no arguments or the key holds no
     * order.
     */
    val order: Order?
        get() = arguments?.getSerializable(ORDER_BUNDLE_KEY) as Order?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            textLines(order?.summary() ?: emptyList())

    companion object {
        const val ORDER_BUNDLE_KEY = "ORDER_BUNDLE_KEY"
    }
}
