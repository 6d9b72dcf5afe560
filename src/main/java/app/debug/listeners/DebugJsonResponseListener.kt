/*
 * Receives a Volley response, treats it as a String and writes that text into the debug activity's
 * ranking text view.
 */
package app.debug.listeners

import android.widget.TextView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.debug.DebugToolActivity

class DebugJsonResponseListener (private val activity: DebugToolActivity) : com.android.volley.Response.Listener<Any> {

    override fun onResponse(response: Any) {
        val jsonString = response as String

        // If the current layout has no such view, nothing is written.
        if (activity.findViewById<TextView?>(R.id.jsonStepRankingTextView) != null) {
            activity.findViewById<TextView>(R.id.jsonStepRankingTextView).text = jsonString
        }

    }
}
