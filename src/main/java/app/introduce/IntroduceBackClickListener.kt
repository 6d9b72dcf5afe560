/*
 * Forwards each click to IntroduceActivity.onBackPressed, giving the view the same effect as the
 * system back key.
 */
package app.introduce

import android.view.View

import com.ixtevo.android.controlers.home.referral.IntroduceActivity

class IntroduceBackClickListener(private val activity: IntroduceActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
