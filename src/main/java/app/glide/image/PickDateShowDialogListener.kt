/*
 * Opens the view's date picker dialog on click; nothing happens when datePickerDialog is null.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.PickDateCustomView

class PickDateShowDialogListener(private val dateView: PickDateCustomView) : View.OnClickListener {
    override fun onClick(v: View?) {
        dateView.datePickerDialog?.show()
    }
}
