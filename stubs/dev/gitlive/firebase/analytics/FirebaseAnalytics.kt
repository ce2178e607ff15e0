// Stand-in for dev.gitlive.firebase's analytics, which is not served here and is not rebuilt: it keeps
// the events it is given, in order, in `events`, where a run can read them, and logs each one.
package dev.gitlive.firebase.analytics

import android.util.Log
import dev.gitlive.firebase.Firebase
import java.util.Collections

class FirebaseAnalytics internal constructor() {
    /** Every event logged so far: its name and its parameters. */
    val events: MutableList<Pair<String, Map<String, Any>>> = Collections.synchronizedList(mutableListOf())

    /**
     * Unlike the library, which forwards events to Firebase Analytics, this stub only stores each
     * event in events and logs it.
     */
    fun logEvent(name: String, parameters: Map<String, Any>? = null) {
        events += name to parameters.orEmpty().toMap()
        Log.i("FirebaseAnalytics", "$name $parameters")
    }
}

/** Names of the standard event parameters. */
object FirebaseAnalyticsParam {
    const val ITEM_ID = "item_id"
    const val ITEM_CATEGORY = "item_category"
    const val ITEM_NAME = "item_name"
}

private val analyticsInstance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = analyticsInstance

val FirebaseAnalytics.Param: FirebaseAnalyticsParam
    get() = FirebaseAnalyticsParam
