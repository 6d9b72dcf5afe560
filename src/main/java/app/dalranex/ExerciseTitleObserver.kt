/*
 * Writes each new title into the activity's titleTextView. A null value passes the cast and goes
 * to the text property unchanged.
 */
package app.dalranex

import androidx.lifecycle.Observer

import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.ExerciseActivity
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class ExerciseTitleObserver(private val activity: ExerciseActivity) : Observer<Any> {
    override fun onChanged(t: Any?) {
        val title = t as String?
        val titleTextView = activity.findViewById<CustomRobotoTextView>(R.id.titleTextView)
        titleTextView.text = title
    }
}
