package com.ixtevo.android.extlib.android

import android.os.Handler
import android.os.Looper

object IOUtils {
    /**
     * A Runnable whose run() hands onFinished() to the main thread: called at once when run() is
     * already on the main thread, posted to the main-thread Handler otherwise.
     */
    abstract class BackgroundTask : Runnable {
        private val handler = Handler(Looper.getMainLooper())

        abstract fun onFinished()

        override fun run() {
            if (Looper.myLooper() == Looper.getMainLooper()) onFinished() else handler.post { onFinished() }
        }
    }
}
