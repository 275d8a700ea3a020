/*
 * Drives the activity's menu bar through the toolbar it fills, and checks the results as views,
 * layout rules, drawables and started intents. Most tests use the bar the activity already built.
 * Tests that need chosen side buttons empty the toolbar and build their own MenuBar, and tests
 * that need a deeper back stack first push a vendor screen. Clicks that change fragments are
 * followed by idling the main looper, so pending transactions run before the asserts.
 */
package com.allevan.android.goevent.root.mobile.menubar

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.allevan.android.goevent.AppTest
import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.goframework.manager.ThemeManager
import com.allevan.android.goevent.goframework.widget.MenuBarBackgroundDrawable
import com.allevan.android.goevent.modules.ordering.model.Vendor
import com.allevan.wireless.R

import java.time.Duration
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuBarTest : AppTest() {
    /**
     * These are getters rather than stored values, so each read looks the view up again on the
     * current activity.
     */
    private val toolbar get() = activity.findViewById<Toolbar>(R.id.toolbar)
    private val menuBar get() = activity.menuBar

    /**
     * Reads one RelativeLayout rule: an anchor verb such as RIGHT_OF gives the anchor's id, a
     * boolean verb gives RelativeLayout.TRUE, and a verb that is not set gives 0.
     */
    private fun rule(view: View, verb: Int) = (view.layoutParams as RelativeLayout.LayoutParams).rules[verb]

    private fun theme(name: String) = ThemeManager.getInstance(activity).getColor(name)

    /**
     * Opens a vendor's items from the current screen, adding a back stack entry, then idles the
     * main looper so the transaction commits before the caller asserts.
     */
    private fun pushScreen() {
        activity.orderingNavigator.showVendorItems(screen() as GCFragment, Vendor("L1", "Burger Stand", null))
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A bar of the caller's own, on a toolbar emptied of the activity's.
    private fun newMenuBar(left: ImageView?, right: ImageView?): MenuBar {
        toolbar.removeAllViews()
        return MenuBar(activity, left, right, false)
    }

    @Test
    fun headerLaysOutButtonsAroundTheCentreOnTheThemedBackground() {
        val background = toolbar.background as MenuBarBackgroundDrawable
        assertEquals(theme("menubar_background"), background.color)

        val left = ImageView(activity)
        val right = ImageView(activity)
        newMenuBar(left, right)
        assertEquals(R.id.leftmenu_button, left.id)
        assertEquals(RelativeLayout.TRUE, rule(left, RelativeLayout.ALIGN_PARENT_LEFT))
        assertEquals(R.id.rightmenu_button, right.id)
        assertEquals(RelativeLayout.TRUE, rule(right, RelativeLayout.ALIGN_PARENT_RIGHT))
        val centre = toolbar.findViewById<View>(R.id.menubar_center_view)
        assertEquals(View.INVISIBLE, centre.visibility)
        // The centre starts INVISIBLE and is anchored between the two buttons by their ids, so it
        // spans whatever width the buttons leave.
        assertEquals(R.id.leftmenu_button, rule(centre, RelativeLayout.RIGHT_OF))
        assertEquals(R.id.rightmenu_button, rule(centre, RelativeLayout.LEFT_OF))

        // The stars are ImageViews placed directly on the window's decor view, outside the
        // toolbar; at least one exists, and each stays GONE while idle.
        val decor = activity.window.decorView as ViewGroup
        val stars = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ImageView>()
        assertTrue(stars.isNotEmpty())
        assertTrue(stars.all { it.visibility == View.GONE })
    }

    @Test
    fun headerLinkOpensTheLocalizedLinkOnlyWhenAskedFor() {
        // Robolectric records the started intent instead of launching it, so nextStartedActivity
        // yields the ACTION_VIEW intent the link sent.
        toolbar.findViewById<View>(R.id.menubar_right_button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://tickets.example.com/"), started.data)

        newMenuBar(ImageView(activity), null)
        assertNull(toolbar.findViewById(R.id.menubar_right_button))
    }

    @Test
    fun leftButtonShowsTheMenuOrTheArrowByTheBackStack() {
        val left = menuBar.getLeftButton() as ImageView
        val menuIcon = left.drawable
        // At the root of the back stack, the left button shows the menu icon with no left padding.
        assertEquals("Menu", left.contentDescription)
        assertEquals(0, left.paddingLeft)

        pushScreen()
        // With one screen pushed, it shows another icon, is described as Back, and is padded by
        // the inset on both sides.
        val inset = activity.resources.getDimensionPixelSize(R.dimen.menubar_leftmenu_button_inset)
        assertNotSame(menuIcon, left.drawable)
        assertEquals("Back", left.contentDescription)
        assertEquals(inset, left.paddingLeft)
        assertEquals(inset, left.paddingRight)

        // Going back restores the very same menu drawable object, so the bar keeps and reuses it
        // rather than loading a new one.
        left.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(menuIcon, left.drawable)
        assertEquals("Menu", left.contentDescription)
    }

    @Test
    fun whatsOnButtonShowsThePopupAtItsCentreAndHidesTheStreamingZone() {
        val button = menuBar.getWhatsOnButton()!!
        // The What's On button doubles as the bar's left view and sits to the right of the left
        // menu button.
        assertSame(button, menuBar.getLeftView())
        assertEquals("What's On", button.contentDescription)
        assertEquals(R.id.leftmenu_button, rule(button, RelativeLayout.RIGHT_OF))

        button.performClick()
        val popup = activity.findViewById<View>(R.id.popup_whatson)
        assertEquals(View.VISIBLE, popup.visibility)
        // The popup's x is the button's horizontal centre within its parent: a button at left 100
        // with width 40 puts the popup at 120.0.
        assertEquals((button.left + button.width / 2).toFloat(), popup.x)
        // The streaming zone is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.streaming_popup_zone).visibility)
    }

    @Test
    fun favoriteStarShowsUntilItsAnimationEnds() {
        val decor = activity.window.decorView as ViewGroup
        menuBar.animateFavoriteStar()
        val star = decor.getChildAt(decor.childCount - 1) as ImageView
        assertEquals(View.VISIBLE, star.visibility)

        val animation = star.animation
        // The animation's last frame, which ends it.
        animation.getTransformation(animation.startTime.coerceAtLeast(0) + animation.duration + 1, Transformation())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, star.visibility)
    }

    @Test
    fun overriddenLeftButtonActsOnceThenGivesTheOriginalBack() {
        val original = menuBar.getLeftButton()!!
        val temp = ImageView(activity)
        var clicked = 0
        // The override puts temp in the original's place under the same id and detaches the
        // original.
        menuBar.overrideLeftButton(temp) { clicked++ }
        assertSame(temp, menuBar.getLeftButton())
        assertEquals(R.id.leftmenu_button, temp.id)
        assertNull(original.parent)

        // One click runs the action once, brings the original back and detaches temp.
        temp.performClick()
        assertEquals(1, clicked)
        assertSame(original, menuBar.getLeftButton())
        assertNull(temp.parent)
        assertTrue(original.parent != null)

        pushScreen()
        val forwarding = ImageView(activity)
        // Even with the same view overridden twice before the click, the click ends, after idling,
        // with an empty back stack and the original button restored.
        menuBar.overrideLeftButtonForClick(forwarding)
        menuBar.overrideLeftButtonForClick(forwarding) // again, before the click
        forwarding.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertSame(original, menuBar.getLeftButton())

        // restoreLeftButton brings the original back without running the pending action, so
        // clicked stays 1.
        menuBar.overrideLeftButton(ImageView(activity)) { clicked++ }
        menuBar.restoreLeftButton()
        assertSame(original, menuBar.getLeftButton())
        assertEquals(1, clicked)
    }

    @Test
    fun centreShowsTextOrTheLanguagesHeaderImageAndRestoreButtonsHidesIt() {
        menuBar.setCenteredText(activity, "Main Stage")
        // The centre text is one line, cut with an ellipsis at the end; its size in pixels is 17
        // sp times scaledDensity, for example 34 px at a scaledDensity of 2.
        val text = menuBar.getCenterView() as TextView
        assertEquals("Main Stage", text.text.toString())
        assertEquals(1, text.maxLines)
        assertEquals(TextUtils.TruncateAt.END, text.ellipsize)
        assertEquals(17f * activity.resources.displayMetrics.scaledDensity, text.textSize) // FontTextReading_Bold
        assertEquals(theme("button_text"), text.currentTextColor)
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(R.id.menubar_center_view).visibility)

        // The header image follows the default locale: English gives a bitmap and French gives
        // none. The finally block restores the default so that other tests are not affected.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.ENGLISH)
            menuBar.setCenteredHeaderImage()
            assertTrue((menuBar.getCenterView() as ImageView).drawable is BitmapDrawable)
            Locale.setDefault(Locale.FRENCH)
            menuBar.setCenteredHeaderImage()
            assertNull((menuBar.getCenterView() as ImageView).drawable)
        } finally {
            Locale.setDefault(locale)
        }

        val custom = TextView(activity)
        menuBar.setCenterView(custom)
        assertSame(custom, menuBar.getCenterView())
        val whatsOn = menuBar.getWhatsOnButton()!!
        val link = toolbar.findViewById<View>(R.id.menubar_right_button)
        val other = ImageView(activity)
        val otherRight = ImageView(activity)
        // New side views detach the What's On button and the link, and the new right view takes
        // the link's id.
        menuBar.setLeftView(other)
        menuBar.setRightView(otherRight)
        assertNull(whatsOn.parent)
        assertNull(link.parent)
        assertSame(otherRight, toolbar.findViewById(R.id.menubar_right_button))
        // restoreButtons hides the custom centre, puts the What's On button back under its id and
        // detaches the replacement left view.
        menuBar.restoreButtons()
        assertEquals(View.INVISIBLE, custom.visibility)
        assertSame(whatsOn, menuBar.getLeftView())
        assertSame(whatsOn, toolbar.findViewById(R.id.menubar_left_button))
        assertNull(other.parent)
    }

    @Test
    fun sideViewsAnchorToTheButtonsOrTheEdgesAndAreSetOnce() {
        val bar = newMenuBar(ImageView(activity), ImageView(activity))
        val left = ImageView(activity)
        val right = ImageView(activity)
        bar.setLeftView(left)
        bar.setRightView(right)
        assertEquals(R.id.leftmenu_button, rule(left, RelativeLayout.RIGHT_OF))
        assertEquals(R.id.rightmenu_button, rule(right, RelativeLayout.LEFT_OF))
        val root = left.parent as ViewGroup
        val children = root.childCount
        // Setting the same views again leaves the child count unchanged, so a view already in
        // place is not added a second time.
        bar.setLeftView(left)
        bar.setRightView(right)
        assertEquals(children, root.childCount)

        val bare = newMenuBar(null, null)
        val edgeLeft = ImageView(activity)
        val edgeRight = ImageView(activity)
        // Without buttons there is nothing to anchor to, so side views align to the parent's edges
        // and are still attached.
        bare.setLeftView(edgeLeft)
        bare.setRightView(edgeRight)
        assertEquals(RelativeLayout.TRUE, rule(edgeLeft, RelativeLayout.ALIGN_PARENT_LEFT))
        assertEquals(RelativeLayout.TRUE, rule(edgeRight, RelativeLayout.ALIGN_PARENT_RIGHT))
        assertFalse(edgeLeft.parent == null)
    }

    @Test
    fun reloadIconsRenewsTheWhatsOnAndLeftIcons() {
        val whatsOn = menuBar.getWhatsOnButton()!!
        val left = menuBar.getLeftButton() as ImageView
        val before = listOf(whatsOn.drawable, left.drawable)
        // reloadIcons replaces both drawables with new objects, and the left button keeps its Menu
        // description.
        menuBar.reloadIcons()
        assertNotSame(before[0], whatsOn.drawable)
        assertNotSame(before[1], left.drawable)
        assertEquals("Menu", left.contentDescription)
    }
}
