/*
 * Stores the checked gender button's code in the view model for GenderSubmitClickListener to read.
 */
package app.profile.gender

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.profileaccount.GenderFragment
import com.ixtevo.android.viewmodels.GenderSelectionViewModel
import com.ixtevo.android.views.common.custom.CheckableView
import com.ixtevo.android.views.common.custom.GenderViewGroup

class GenderCheckedListener(private val fragment: GenderFragment,
                             private val viewModel: GenderSelectionViewModel) : GenderViewGroup.OnCheckedChangeListener {

    /**
     * Both branches look the buttons up in the fragment's view and assert them non-null, so this
     * needs an attached view; other ids leave the selection unchanged.
     */
    override fun onCheckedChanged(group: GenderViewGroup, checkedId: Int) {
        // 1 is male, 2 is female
        when (checkedId) {
            fragment.view?.findViewById<CheckableView>(R.id.maleButton)!!.id -> viewModel.selectedGender = 1
            fragment.view?.findViewById<CheckableView>(R.id.femaleButton)!!.id -> viewModel.selectedGender = 2
        }
    }
}
