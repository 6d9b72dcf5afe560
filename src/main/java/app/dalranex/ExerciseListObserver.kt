/*
 * Hands each new exercise list straight to the fragment adapter's replaceItems. The cast is
 * unchecked, and a null list throws at !!.
 */
package app.dalranex

import androidx.lifecycle.Observer

import com.ixtevo.android.controlers.dalranex.ExerciseFragment
import com.ixtevo.android.models.dalranex.ExerciseViewItem

class ExerciseListObserver(private val fragment: ExerciseFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        val list = t as ArrayList<ExerciseViewItem>?
        fragment.adapter.replaceItems(list!!)
    }
}
