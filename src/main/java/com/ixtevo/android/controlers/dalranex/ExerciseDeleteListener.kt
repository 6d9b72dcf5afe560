package com.ixtevo.android.controlers.dalranex

import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.dalranex.ExerciseViewItem

/**
 * The Delete Listener class
 * Class name is : ExerciseDeleteListener
 */
class ExerciseDeleteListener(private val fragment: ExerciseFragment,
                             private val item: ExerciseViewItem) :
    CustomBaseDialogNew.ButtonListener {

    /**
     * The delete runs only on confirm. viewModel is read at click time, so the fragment's
     * onViewCreated must already have run.
     */
    override fun onPositiveClick() {
        fragment.viewModel.deleteExercise(item)
    }

    override fun onNegativeClick() {
        // Nothing to do
    }
}
