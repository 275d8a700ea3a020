package com.allevan.android.goevent.modules.ordering.model

import java.io.Serializable

/**
 * A vendor: a Square location of the event.
 */
data class Vendor(val id: String, val name: String, val website: String?) : Serializable
