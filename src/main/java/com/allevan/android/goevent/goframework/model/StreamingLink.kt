package com.allevan.android.goevent.goframework.model

import android.content.Intent

import com.allevan.android.goevent.goframework.util.StreamingUrlParser.StreamingService

/**
 * A link as it is shown: its service, the URL to open, title, icon name and the intent that opens it.
 */
data class StreamingLink(val service: StreamingService, val url: String?, val title: String?, val icon: String?, val intent: Intent?)
