package app.mycircle.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.models.mycircle.FamProfile
import android.view.View

/**
 * This class shows the name of the observed FAM profile,
 * or hides the label when there is no profile.
 */
class FamProfileObserver(private val activity: FamActivity) : Observer<FamProfile> {
    override fun onChanged(famProfile: FamProfile?) {
        // A null profile hides the label instead of leaving stale text. relationLabel must be set
        // in both cases, or this throws.
        if (famProfile != null) {
            activity.relationTextView!!.text = famProfile.FamName
            activity.relationTextView!!.visibility = View.VISIBLE
        } else {
            activity.relationTextView!!.visibility = View.GONE
        }
    }
}
