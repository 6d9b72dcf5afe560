/*
 * Sets the shared emitted flag on every change before calling mergeFunction, so a merge that reads
 * the flag sees this source as having emitted.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class SourceEmittedObserver( val emitted: Ref.BooleanRef,  val mergeFunction:()->Unit) : Observer<Any> {

    override fun onChanged(value: Any?) {
        emitted.element = true
        mergeFunction()
    }

}
