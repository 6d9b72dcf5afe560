/*
 * Handles the popup menu for one exercise row. Menu item 153 stores the row's exercise in the
 * fragment's view model and posts the exercise id as a SingleEvent on messageEvent. Item 154
 * builds a confirm dialog wired to an ExerciseDeleteListener for the same row and shows it. Any
 * other id does nothing. False is returned for every item.
 */
package app.dalranex

import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.controlers.dalranex.ExerciseDeleteListener
import com.ixtevo.android.controlers.dalranex.ExerciseFragment
import com.ixtevo.android.models.dalranex.ExerciseViewItem
import com.ixtevo.android.utilities.event.SingleEvent

class ExercisePopupMenuListener(private val fragment: ExerciseFragment, private val exerciseViewItem: ExerciseViewItem, private val context: Context) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem!!.itemId) {
            153 -> {
                // The exercise is stored before the event is posted, so anything that reads
                // viewModel.exercise when the event fires finds this row's exercise.
                fragment.viewModel.exercise = exerciseViewItem.exercise
                fragment.viewModel.messageEvent.value = SingleEvent(exerciseViewItem.exercise.id)
            }
            // Nothing is removed here; removal runs only through ExerciseDeleteListener when a
            // dialog button is pressed.
            154 -> {
                val confirmDialog = CustomConfirmDialog()
                val buttonListener = ExerciseDeleteListener(fragment, exerciseViewItem)
                val title = context.getString(R.string.dialog_confirm)
                val description = context.getString(R.string.remove_entry)
                val yesText = context.getString(R.string.str_yes)
                val noText = context.getString(R.string.str_no)

                confirmDialog.buttonListener = buttonListener
                confirmDialog.title = title
                confirmDialog.description = description
                confirmDialog.yesText = yesText
                confirmDialog.noText = noText
                // Both the title and the description come from string resources, and the same
                // dialog setup appears in SleepPopupMenuListener.
                confirmDialog.themeType = 3
                confirmDialog.isCancelable = true

                // The context must be a SupportActivity, and any other Context throws
                // ClassCastException here. The dialog is shown with a null tag.
                confirmDialog.show((context as SupportActivity).supportFragmentManager, null)
            }
        }
        return false
    }
}
