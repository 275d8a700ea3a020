/*
 * Opens the ordering module's screens and external actions for one host activity. Most methods
 * push a fragment through the activity's pushFragment, packing the model object into a Bundle
 * under a string key. The home and root methods instead replace the R.id.fragment container with a
 * new OrderingHomeFragment and clear the back stack, so ordering restarts from a single screen.
 * The cart opens through the footer fragment's own startFragment. Support email and vendor details
 * leave the fragment flow and start activities.
 */
package com.allevan.android.goevent.modules.ordering.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.goframework.manager.LocalizedStrings
import com.allevan.android.goevent.modules.base.schedule.listener.IntentResolver
import com.allevan.android.goevent.modules.ordering.Ordering
import com.allevan.android.goevent.modules.ordering.OrderingCartFragment
import com.allevan.android.goevent.modules.ordering.OrderingConfirmationFragment
import com.allevan.android.goevent.modules.ordering.OrderDetailsFragment
import com.allevan.android.goevent.modules.ordering.OrderingHomeFragment
import com.allevan.android.goevent.modules.ordering.OrderingItemFragment
import com.allevan.android.goevent.modules.ordering.OrderingRootFragment
import com.allevan.android.goevent.modules.ordering.OrderingVendorItemsFragment
import com.allevan.android.goevent.modules.ordering.model.Order
import com.allevan.android.goevent.modules.ordering.model.OrderItem
import com.allevan.android.goevent.modules.ordering.model.Vendor
import com.allevan.android.goevent.modules.ordering.model.VendorItem
import com.allevan.android.goevent.root.mobile.MainMobileActivity
import com.allevan.wireless.R

/**
 * The activity is the host for every pushFragment call and the context for strings, intents and
 * startActivity.
 */
class OrderingNavigator(private val activity: MainMobileActivity) {

    fun showOrderingHome(currentFragment: GCFragment) {
        val fragmentTransaction: FragmentTransaction? = currentFragment.fragmentManager?.beginTransaction()
        // newInstance builds the fragment reflectively through its no-argument constructor, so it
        // starts with no arguments Bundle.
        val orderingHomeFragment = OrderingHomeFragment::class.java.newInstance()

        // The tag is OrderingRootFragment's class name even though the instance is
        // OrderingHomeFragment, so a lookup by that tag finds this home fragment.
        fragmentTransaction?.replace(R.id.fragment, orderingHomeFragment, OrderingRootFragment::class.java.name)

        // Clear the back stack down to its first entry, if it has one
        currentFragment.fragmentManager?.takeIf { it.backStackEntryCount > 0 }?.getBackStackEntryAt(0)?.let {
            // POP_BACK_STACK_INCLUSIVE also removes entry 0 itself, so with three entries all
            // three are popped and the stack ends empty.
            currentFragment.fragmentManager?.popBackStack(it.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Both the pop above and this commit are queued rather than run at once; the pop is queued
        // first, so the replace is not undone by it.
        fragmentTransaction?.commit()

        // This runs as soon as the commit is queued, before the replace has executed, and it is
        // the only difference from showOrderingRoot.
        orderingHomeFragment.loadContent()
    }

    /**
     * Same replace-and-clear sequence as showOrderingHome, without asking the new fragment to load
     * content.
     */
    fun showOrderingRoot(currentFragment: GCFragment) {
        val fragmentTransaction: FragmentTransaction? = currentFragment.fragmentManager?.beginTransaction()
        val orderingHomeFragment = OrderingHomeFragment::class.java.newInstance()

        fragmentTransaction?.replace(R.id.fragment, orderingHomeFragment, OrderingRootFragment::class.java.name)

        // Clear the back stack down to its first entry, if it has one
        currentFragment.fragmentManager?.takeIf { it.backStackEntryCount > 0 }?.getBackStackEntryAt(0)?.let {
            currentFragment.fragmentManager?.popBackStack(it.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        fragmentTransaction?.commit()
    }

    fun showCart(footerFragment: GCFragment, order: Order) {
        // bundleOf throws IllegalArgumentException for a value type it cannot store, so Order must
        // be a type a Bundle accepts.
        footerFragment.startFragment(
                OrderingCartFragment::class.java.newInstance(), OrderingCartFragment::class.java,
                bundleOf("ORDER_KEY" to order)
        )
    }

    /**
     * This and showVendorItem both open OrderingItemFragment and differ only in which keys they
     * put in the Bundle.
     */
    fun showOrderItem(currentFragment: GCFragment, orderItem: OrderItem) = activity.pushFragment(currentFragment, OrderingItemFragment::class.java,
            bundleOf("com.allevan.android.goevent.modules.ordering.OrderingCartFragment.ORDER_ITEM" to orderItem)
    )

    fun showVendorItem(currentFragment: GCFragment, vendor: Vendor, vendorItem: VendorItem) = activity.pushFragment(currentFragment, OrderingItemFragment::class.java,
            bundleOf("com.allevan.android.goevent.modules.ordering.OrderingVendorItemsFragment.VENDOR_ITEM" to vendorItem,
                    "com.allevan.android.goevent.modules.ordering.OrderingVendorItemsFragment.VENDOR" to vendor)
    )

    fun showOrderDetails(currentFragment: GCFragment, order: Order) = activity.pushFragment(currentFragment, OrderDetailsFragment::class.java,
            bundleOf("ORDER_BUNDLE_KEY" to order)
    )

    fun sendSupportEmail() {
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; the
            // address comes from localized strings.
            data = Uri.parse("mailto:" + LocalizedStrings.getInstance(activity).getString(250054))
        }
        activity.startActivity(Intent.createChooser(selectorIntent, LocalizedStrings.getInstance(activity).getString(250064)))
    }

    /**
     * The caller's Bundle is passed through unchanged and may be null.
     */
    fun showOrderConfirmation(currentFragment: GCFragment, bundle: Bundle?) = activity.pushFragment(currentFragment, OrderingConfirmationFragment::class.java, bundle)

    fun showVendorItems(currentFragment: GCFragment, vendor: Vendor) = activity.pushFragment(currentFragment, OrderingVendorItemsFragment::class.java,
            bundleOf("com.allevan.android.goevent.modules.ordering.OrderingVendorItemsFragment.VENDOR" to vendor))

    fun openVendorDetails(vendor: Vendor) {
        // If IntentResolver returns null, nothing is started and the call does nothing.
        Ordering.vendorIntent(activity, vendor).let { vendorIntent ->
            IntentResolver.resolveIntent(activity, vendorIntent)?.let {
                activity.startActivity(it)
            }
        }
    }

}
