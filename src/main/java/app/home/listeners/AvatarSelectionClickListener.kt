/*
 * Click handler that hides the fragment's avatar panel, whichever view was clicked.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.AvatarSelectionFragment

class AvatarSelectionClickListener(val fragment: AvatarSelectionFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.hideAvatarPanel()
    }
}
