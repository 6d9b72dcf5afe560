/*
 * A Timber tree that forwards warnings and more severe messages to Crashlytics, setting priority
 * and tag as custom keys, logging the message and recording any throwable.
 */
package com.ixtevo.android.utilities

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // VERBOSE, DEBUG and INFO are dropped; every other priority, such as WARN or ERROR, is
        // forwarded.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        // Custom keys are overwritten on each call, so they describe the latest forwarded message;
        // a null tag leaves the previous tag value in place.
        crashlytics.setCustomKey("priority", priority.toString())
        if (tag != null) {
            crashlytics.setCustomKey("tag", tag)
        }
        crashlytics.log(message)

        if (t != null) {
            crashlytics.recordException(t)
        }
    }
}
