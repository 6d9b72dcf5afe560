/*
 * A LiveData observer that gives an event's content to the callback the first time it sees that
 * event and marks the event handled. Null events, events already handled and null content never
 * reach the callback, but null content still marks the event handled.
 */
package com.ixtevo.android.utilities.event

import androidx.lifecycle.Observer

class SingleEventObserver<T>(val onEventUnconsumedContent: (T) -> Unit) : Observer<SingleEvent<T?>> {

    override fun onChanged(event: SingleEvent<T?>?) {
        event?.let {
            // content is delivered only once; afterwards the event counts as handled
            val content = if (it.handled) {
                null
            } else {
                it.handled = true
                it.content
            }
            content?.let { value ->
                onEventUnconsumedContent(value)
            }
        }
    }
}
