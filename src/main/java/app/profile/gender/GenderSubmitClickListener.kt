/*
 * Submits the stored gender to the fragment's listener, or shows a toast prompt when none is
 * chosen.
 */
package app.profile.gender

import android.view.View
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.profileaccount.GenderFragment
import com.ixtevo.android.viewmodels.GenderSelectionViewModel

class GenderSubmitClickListener(private val viewModel: GenderSelectionViewModel,
                                 private val fragment: GenderFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val gender = viewModel.selectedGender
        // 0 means no gender has been selected yet
        if (gender != 0) {
            // A choice from GenderCheckedListener arrives as 1 or 2; with no listener set it is
            // dropped silently.
            fragment.listener?.onGenderSelected(gender)
        } else {
            // Please provide your gender
            Toast.makeText(fragment.context, R.string.str_please_provide_a_gender, Toast.LENGTH_SHORT).show()
        }
    }
}
