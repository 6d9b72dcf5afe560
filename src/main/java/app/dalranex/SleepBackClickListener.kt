/*
 * Sends clicks to SleepActivity.onBackPressed, so the view acts like the system back key.
 */
package app.dalranex

import android.view.View

import com.ixtevo.android.controlers.dalranex.SleepActivity

class SleepBackClickListener(private val activity: SleepActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
