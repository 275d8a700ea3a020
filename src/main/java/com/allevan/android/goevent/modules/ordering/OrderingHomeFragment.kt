/*
 * Loads vendors, one for each Square location, on a background thread and shows their names as a
 * clickable list. onCreate starts the load, which collects all pages into one list. The list is
 * then posted to the main thread, which sets vendors and redraws any current view. onCreateView
 * shows what has loaded so far. The list therefore appears whether the load or the view comes
 * first.
 */
package com.allevan.android.goevent.modules.ordering

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.gson.Gson
import com.allevan.android.goevent.modules.ordering.model.Vendor
import com.allevan.android.goevent.modules.ordering.provider.square.SquareApiClient
import com.allevan.android.goevent.modules.ordering.provider.square.model.SquareLocationsResponse
import com.allevan.android.goevent.root.GoEventApplication
import com.allevan.android.goevent.root.mobile.MainMobileActivity
import com.allevan.wireless.R

import java.io.IOException

import kotlin.concurrent.thread

/**
 * The ordering home: the list of vendors, the Square locations of the event.
 */
class OrderingHomeFragment : OrderingRootFragment() {
    /**
     * Set once loading starts and never cleared, so one instance starts at most one load through
     * onCreate.
     */
    private var loading = false
    /**
     * Null before onCreateView and after onDestroyView; a result that arrives then is only stored
     * and drawn with the next view.
     */
    private var container: FrameLayout? = null

    /**
     * Null until the load ends; then every vendor read, or those of the pages read before a
     * failure.
     */
    var vendors: List<Vendor>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!loading) {
            loadContent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = FrameLayout(requireContext())
        // Draws nothing while vendors is still null.
        showVendors()
        return this.container!!
    }

    override fun onDestroyView() {
        container = null
        super.onDestroyView()
    }

    /**
     * Starts loading the vendors off the main thread, page after page; the fragment need not be
     * attached yet.
     */
    fun loadContent() {
        loading = true
        // The application context lets the load run before the fragment is attached.
        val context = GoEventApplication.context
        val client = SquareApiClient(context, context.getString(R.string.hmac_ordering_key))
        val token = context.getString(R.string.square_token)
        thread {
            val loaded = ArrayList<Vendor>()
            try {
                var page: SquareLocationsResponse? = null
                // Loops while the last page has a cursor; the first request takes no page, each
                // later one the page before it.
                do {
                    val response = if (page == null) client.fetchLocations(token) else client.fetchPage(token, page)
                    // use closes the response whether parsing succeeds or throws.
                    page = response.use {
                        // A failed status ends the whole load through the IOException catch,
                        // keeping the vendors read so far.
                        if (!it.isSuccessful) throw IOException("Locations: HTTP ${it.code}")
                        Gson().fromJson(it.body!!.string(), SquareLocationsResponse::class.java)
                    }
                    // Each location adds one vendor with its id, name and website URL, in page
                    // order.
                    page.locations.mapTo(loaded) { Vendor(it.id, it.name, it.websiteUrl) }
                } while (page?.cursor != null)
            } catch (e: IOException) {
                // After an I/O failure the partial list is still posted.
                Log.w("OrderingHomeFragment", "Vendors not loaded", e)
            }
            // Posting to the main looper makes the view update and the write to vendors run on the
            // UI thread.
            Handler(Looper.getMainLooper()).post {
                vendors = loaded
                showVendors()
            }
        }
    }

    private fun showVendors() {
        val shown = vendors ?: return
        container?.run {
            // Clears the old list so a redraw replaces it.
            removeAllViews()
            // A click at index i opens shown[i], from the list captured at draw time.
            addView(textLines(shown.map { it.name }) { index ->
                (requireActivity() as MainMobileActivity).orderingNavigator.showVendorItems(this@OrderingHomeFragment, shown[index])
            })
        }
    }
}
