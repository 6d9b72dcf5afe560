/*
 * Dismisses the feelings dialog on any click, without throwing if the host's state is already
 * saved.
 */
package app.feelings.dialog

import android.view.View
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog

class FeelingsDismissClickListener(
    private val dialog: FeelingsListInPostDialog
) : View.OnClickListener {

    override fun onClick(
        v: View?
    ) {
        dialog.dismissAllowingStateLoss()
    }
}
