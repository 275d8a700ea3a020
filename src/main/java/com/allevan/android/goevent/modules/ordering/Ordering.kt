package com.allevan.android.goevent.modules.ordering

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.allevan.android.goevent.modules.ordering.model.Vendor

object Ordering {

    /**
     * The intent that opens the vendor's details, its web page.
     */
    fun vendorIntent(activity: Activity, vendor: Vendor): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(vendor.website ?: ""))
}
