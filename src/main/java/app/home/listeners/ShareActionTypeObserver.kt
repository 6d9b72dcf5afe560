/*
 * Sets the share screen's next-button label from the emitted PostActionType.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentShareStatus
import com.ixtevo.android.controlers.home.statusshare.models.Next
import com.ixtevo.android.controlers.home.statusshare.models.Post
import com.ixtevo.android.controlers.home.statusshare.models.PostActionType
import com.ixtevo.android.controlers.home.statusshare.models.Update

class ShareActionTypeObserver(private val fragment: FragmentShareStatus) : Observer<Any> {

    override fun onChanged(t: Any) {
        // Any value that is not a PostActionType fails this cast.
        val actionType = t as PostActionType

        val text: String
        // For text to be definitely assigned, this when must be exhaustive. Adding a new
        // PostActionType subtype therefore stops this from compiling until a branch is added.
        when (actionType) {
            is Update -> text = fragment.getString(R.string.str_update)
            is Post -> text = fragment.getString(R.string.lbl_post)
            is Next -> text = fragment.getString(R.string.str_next)
        }
        fragment.binding.btnNext.text = text
    }
}
