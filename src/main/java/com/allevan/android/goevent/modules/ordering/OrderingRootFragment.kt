package com.allevan.android.goevent.modules.ordering

import com.allevan.android.goevent.goframework.GCFragment

/**
 * The root screen of ordering; its class name tags the screen ordering starts from.
 */
open class OrderingRootFragment : GCFragment()
