/*
 * Shows the cart order from the arguments as summary lines. A click on a line opens the matching
 * item through the host activity's ordering navigator.
 */
package com.allevan.android.goevent.modules.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.modules.ordering.model.Order
import com.allevan.android.goevent.modules.ordering.navigation.OrderingNavigator
import com.allevan.android.goevent.root.mobile.MainMobileActivity

/**
 * The cart: the current order (under ORDER_KEY); a click on one of its items opens it.
 */
class OrderingCartFragment : GCFragment() {
    /**
     * Read anew on each access; requireArguments throws without arguments, and the cast fails when
     * no order is stored under ORDER_KEY.
     */
    val order: Order
        get() = requireArguments().getSerializable(ORDER_KEY) as Order

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            textLines(order.summary()) { line ->
                order.items.getOrNull(line - 1)?.let { navigator().showOrderItem(this, it) }
            }

    /**
     * The host activity must be a MainMobileActivity, or this cast throws.
     */
    private fun navigator(): OrderingNavigator =
            (requireActivity() as MainMobileActivity).orderingNavigator

    companion object {
        const val ORDER_KEY = "ORDER_KEY"
        /**
         * The key OrderingItemFragment reads the order item under.
         */
        const val ORDER_ITEM = "com.allevan.android.goevent.modules.ordering.OrderingCartFragment.ORDER_ITEM"
    }
}
