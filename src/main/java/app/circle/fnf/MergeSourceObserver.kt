/*
 * Marks the first source as emitted in the shared BooleanRef before calling mergeFunction, so the
 * merge already sees the flag set.
 */
package app.circle.fnf

import androidx.lifecycle.Observer

import kotlin.jvm.internal.Ref

class MergeSourceObserver(
        val source1Emitted: Ref.BooleanRef,
        val mergeFunction: () -> Unit
) : Observer<Any> {
    override fun onChanged(t: Any?) {
        source1Emitted.element = true
        mergeFunction()
    }
}
