package com.allevan.android.goevent.root.mobile

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.allevan.android.goevent.gcframework.drawable.ThemedDrawable
import com.allevan.android.goevent.gcframework.widget.PopupDisplayHelper
import com.allevan.android.goevent.goframework.GCFragment
import com.allevan.android.goevent.modules.ordering.OrderingHomeFragment
import com.allevan.android.goevent.modules.ordering.OrderingRootFragment
import com.allevan.android.goevent.modules.ordering.navigation.OrderingNavigator
import com.allevan.android.goevent.root.mobile.menubar.MenuBar
import com.allevan.wireless.R

/**
 * The app's start: the header built by MenuBar over the screen container, with the ordering home
 * as the first screen.
 */
class MainMobileActivity : AppCompatActivity() {
    lateinit var menuBar: MenuBar
        private set
    lateinit var orderingNavigator: OrderingNavigator
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_mobile)

        // The left button goes back; it holds the menu icon first, so MenuBar sizes the centre by it.
        val leftButton = ImageView(this)
        leftButton.setImageDrawable(ThemedDrawable(this, "menubar_button_leftmenu", "menubar_global"))
        leftButton.setOnClickListener { supportFragmentManager.popBackStack() }
        menuBar = MenuBar(this, leftButton, null, true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        menuBar.addWhatsOnButton(PopupDisplayHelper(this), findViewById<View>(R.id.streaming_popup_zone))
        menuBar.updateLeftButtonIcon()
        supportFragmentManager.addOnBackStackChangedListener { menuBar.updateLeftButtonIcon() }

        orderingNavigator = OrderingNavigator(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment, OrderingHomeFragment(), OrderingRootFragment::class.java.name)
                    .commit()
        }
    }

    /**
     * Shows a new screen of that class, with the bundle as its arguments, on the back stack.
     */
    fun pushFragment(currentFragment: GCFragment, fragmentClass: Class<out GCFragment>, bundle: Bundle?) {
        currentFragment.startFragment(fragmentClass.newInstance(), fragmentClass, bundle)
    }
}
