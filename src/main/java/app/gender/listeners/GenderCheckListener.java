/*
 * Writes the user's gender choice into the selection fragment's view model as the group's checked
 * button changes, mapping the male button's id to 1 and the female button's id to 2.
 */
package app.gender.listeners;

import com.ixtevo.android.controlers.login.GenderSelectionFragment;
import com.ixtevo.android.views.common.custom.GenderViewGroup;

public final class GenderCheckListener implements GenderViewGroup.OnCheckedChangeListener {
    public final GenderSelectionFragment fragment;

    public GenderCheckListener(GenderSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(GenderViewGroup genderViewGroup, int i) {
        // Other ids leave selectedGender as it was, so only the two options change it.
        if (i == fragment.binding.maleButton.getId()) {
            // Only the value is stored here; nothing is saved or sent until other fragment code
            // reads it.
            fragment.viewModel.selectedGender = 1;
        } else if (i == fragment.binding.femaleButton.getId()) {
            fragment.viewModel.selectedGender = 2;
        }
    }
}
