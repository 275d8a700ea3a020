package com.allevan.android.goevent.modules.ordering

/**
 * The confirmation of a placed order: the order's details, from the caller's bundle.
 */
class OrderingConfirmationFragment : OrderDetailsFragment()
