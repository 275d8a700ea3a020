/*
 * Drives OrderingNavigator on the running activity and checks which screen ends up in the
 * container, what it was given and what it shows. Each navigation call takes the current screen
 * and pushes a new one onto the back stack. The home and root calls instead clear the stack and
 * put a fresh home screen in place. Fragment work is applied only when the main looper idles, so
 * each step reads the screen through helpers that idle first.
 */
package com.allevan.android.goevent.modules.ordering.navigation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf

import com.allevan.android.goevent.AppTest
import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.modules.ordering.OrderDetailsFragment
import com.allevan.android.goevent.modules.ordering.OrderingCartFragment
import com.allevan.android.goevent.modules.ordering.OrderingConfirmationFragment
import com.allevan.android.goevent.modules.ordering.OrderingHomeFragment
import com.allevan.android.goevent.modules.ordering.OrderingItemFragment
import com.allevan.android.goevent.modules.ordering.OrderingRootFragment
import com.allevan.android.goevent.modules.ordering.OrderingVendorItemsFragment
import com.allevan.android.goevent.modules.ordering.model.Order
import com.allevan.android.goevent.modules.ordering.model.OrderItem
import com.allevan.android.goevent.modules.ordering.model.Vendor
import com.allevan.android.goevent.modules.ordering.model.VendorItem

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderingNavigatorTest : AppTest() {
    private val navigator get() = activity.orderingNavigator
    private val burgers = Vendor("L1", "Burger Stand", "https://burgers.example.com/")
    private val cheeseburger = VendorItem("V1", "Cheeseburger", 850, "GBP")
    private val fries = VendorItem("V2", "Fries", 350, "GBP")
    /**
     * Two cheeseburgers at 850 plus one fries at 350 make 2050 minor units, shown as "20.50 GBP".
     */
    private val order = Order(burgers, listOf(OrderItem(cheeseburger, 2), OrderItem(fries, 1)))

    private fun current() = screen() as GCFragment

    private fun texts(screen: GCFragment) = texts(screen.requireView())

    /**
     * Reads a screen made of text lines; each child of the root group must be a TextView.
     */
    private fun texts(lines: View) = (lines as ViewGroup).let { (0 until it.childCount).map { i -> (it.getChildAt(i) as TextView).text.toString() } }

    private fun back() {
        // popBackStack is asynchronous, so the looper is idled before the next read.
        activity.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showOrderingHomeClearsTheBackStackAndLoadsTheVendors() {
        val first = current()
        navigator.showVendorItems(first, burgers)
        navigator.showVendorItem(current(), burgers, cheeseburger)
        // From two screens deep, home replaces everything: a new instance under the root tag, an
        // empty back stack and no other fragment left.
        navigator.showOrderingHome(current())
        val home = current() as OrderingHomeFragment
        assertNotSame(first, home)
        assertSame(home, activity.supportFragmentManager.findFragmentByTag(OrderingRootFragment::class.java.name))
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(listOf(home), activity.supportFragmentManager.fragments)
        awaitVendors(home)
        // Three vendors, though the backend's first locations page holds two: the home screen
        // follows the page cursor and adds the last page's Main Bar.
        assertEquals(listOf("Burger Stand", "Pizza Truck", "Main Bar"), texts((home.requireView() as ViewGroup).getChildAt(0)))

        navigator.showVendorItems(home, burgers)
        // showOrderingRoot does the same from a pushed screen, and the new home loads its vendors
        // again.
        navigator.showOrderingRoot(current())
        val root = current() as OrderingHomeFragment
        assertNotSame(home, root)
        assertEquals(listOf(root), activity.supportFragmentManager.fragments)
        assertEquals(3, awaitVendors(root).vendors!!.size)

        // From the first screen, with no back stack to clear.
        navigator.showOrderingHome(root)
        // Neither call stacks a second home when already at the start.
        navigator.showOrderingRoot(current())
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun screensGoOnTopWithTheirObjectsAndBackReturns() {
        val home = current()
        navigator.showVendorItems(home, burgers)
        val vendorItems = current() as OrderingVendorItemsFragment
        assertEquals(burgers, vendorItems.vendor)

        navigator.showVendorItem(vendorItems, burgers, cheeseburger)
        val vendorItem = current() as OrderingItemFragment
        // The item screen shows the name, the unit price (850 becomes "8.50 GBP") and the vendor
        // name.
        assertEquals(listOf("Cheeseburger", "8.50 GBP", "Burger Stand"), texts(vendorItem))

        navigator.showOrderItem(vendorItem, OrderItem(fries, 3))
        // The price stays the unit price, not price times quantity: 350 shows as "3.50 GBP" for
        // three fries.
        assertEquals(listOf("Fries", "3.50 GBP", "x 3"), texts(current()))

        navigator.showOrderDetails(current(), order)
        assertEquals(order, (current() as OrderDetailsFragment).order)

        // The confirmation takes its order from a bundle under the details screen's key.
        navigator.showOrderConfirmation(current(), bundleOf(OrderDetailsFragment.ORDER_BUNDLE_KEY to order))
        val confirmation = current() as OrderingConfirmationFragment
        assertEquals(listOf("Burger Stand", "2 x Cheeseburger", "1 x Fries", "20.50 GBP"), texts(confirmation))
        // Five pushes make five entries; the home screen was added without a back stack entry.
        assertEquals(5, activity.supportFragmentManager.backStackEntryCount)

        back()
        assertEquals(OrderDetailsFragment::class.java, current().javaClass)
        repeat(4) { back() }
        // Popping all five returns the very same home instance.
        assertSame(home, current())
    }

    @Test
    fun showCartOpensTheCartThroughTheFooterScreen() {
        val footer = current()
        navigator.showCart(footer, order)
        val cart = current() as OrderingCartFragment
        assertEquals(order, cart.order)
        assertEquals(listOf("Burger Stand", "2 x Cheeseburger", "1 x Fries", "20.50 GBP"), texts(cart))

        // Child 2 is the "1 x Fries" line, after the vendor name and the cheeseburger line;
        // clicking it opens that order item.
        cart.requireView().let { (it as ViewGroup).getChildAt(2).performClick() }
        assertEquals(OrderItem(fries, 1), (current() as OrderingItemFragment).orderItem)
        back()
        // Two pops: first the item screen, then the cart.
        back()
        assertSame(footer, current())
    }

    @Test
    fun sendSupportEmailOffersTheSupportAddress() {
        navigator.sendSupportEmail()
        // The support mail goes through a chooser that wraps a sendto intent on a mailto URI.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Contact support", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:support@example.com"), mail.data)
    }

    @Test
    fun openVendorDetailsStartsOnlyWhatAnActivityCanTake() {
        navigator.openVendorDetails(burgers)
        // With nothing registered to view the vendor's website, no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)

        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "Browser" } }
        // Registers a browser for exactly that view intent, after which the call starts it with
        // the website as data.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(burgers.website)), browser)
        navigator.openVendorDetails(burgers)
        assertEquals(Uri.parse("https://burgers.example.com/"), shadowOf(activity).nextStartedActivity.data)
    }
}
