/*
 * Checks the activity's first state: the toolbar carries the menu bar's background and buttons,
 * and the first screen is the ordering home, which lists its vendors once they have loaded.
 */
package com.allevan.android.goevent.root.mobile

import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.allevan.android.goevent.AppTest
import com.allevan.android.goevent.goframework.widget.MenuBarBackgroundDrawable
import com.allevan.android.goevent.modules.ordering.OrderingHomeFragment
import com.allevan.android.goevent.modules.ordering.OrderingRootFragment
import com.allevan.wireless.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class MainMobileActivityTest : AppTest() {

    @Test
    fun startShowsTheHeaderAndTheOrderingHomeWithItsVendors() {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The background MenuBar gives the support action bar is the toolbar's.
        assertTrue(toolbar.background is MenuBarBackgroundDrawable)
        // Both buttons must be the very views the toolbar holds under these ids, not other
        // instances.
        assertSame(activity.menuBar.getLeftButton(), toolbar.findViewById(R.id.leftmenu_button))
        assertSame(activity.menuBar.getWhatsOnButton(), toolbar.findViewById(R.id.menubar_left_button))
        val home = screen() as OrderingHomeFragment
        // The home fragment is registered under the root fragment's class name as its tag, so a
        // lookup under any other tag would find nothing here.
        assertSame(home, activity.supportFragmentManager.findFragmentByTag(OrderingRootFragment::class.java.name))

        awaitVendors(home)
        // The home view's first child holds one TextView per vendor in display order, and the list
        // must match exactly: an extra, missing or reordered vendor fails.
        val names = (home.view as ViewGroup).let { it.getChildAt(0) as ViewGroup }
        assertEquals(listOf("Burger Stand", "Pizza Truck", "Main Bar"),
                (0 until names.childCount).map { (names.getChildAt(it) as TextView).text.toString() })
    }
}
