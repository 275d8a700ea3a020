/*
 * Base for tests that need the running app: each test gets a freshly started ordering backend and
 * a set-up MainMobileActivity, plus helpers that let the main looper run before the screen is
 * read.
 */
package com.allevan.android.goevent

import android.os.Looper

import androidx.fragment.app.Fragment

import com.allevan.android.goevent.modules.ordering.OrderingHomeFragment
import com.allevan.android.goevent.root.mobile.MainMobileActivity
import com.allevan.android.goevent.stubs.OrderingBackend
import com.allevan.wireless.R

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's start, MainMobileActivity, with the ordering backend stand-in serving it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: OrderingBackend
    lateinit var activity: MainMobileActivity

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        // Given the app's own key and package name, so requests the app signs with them are
        // accepted.
        backend = OrderingBackend(app.getString(R.string.hmac_ordering_key), app.packageName).start()
        activity = Robolectric.buildActivity(MainMobileActivity::class.java).setup().get()
    }

    @After
    fun stopBackend() = backend.close()

    fun screen(): Fragment {
        // Idling runs pending fragment commits, so the container holds the latest screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment)!!
    }

    /** Waits until the home screen has its vendors, running what the loading posts. */
    fun awaitVendors(home: OrderingHomeFragment): OrderingHomeFragment {
        // Polls every 20 ms for up to ten seconds, idling the looper each time; it returns the
        // screen either way, so callers check vendors themselves.
        val end = System.currentTimeMillis() + 10_000
        while (home.vendors == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return home
    }
}
