/*
 * Shows the gender-picking page and wires its gender group and continue button to a
 * GenderSelectionViewModel once the host activity exists. onCreateView inflates fragment_gender
 * first, and the view lookups in onActivityCreated rely on that layout. Both handlers receive this
 * fragment and the same view model instance, so they can reach the public listener field. The host
 * is kept as that listener only when it implements GenderSelectionFragmentListener, and it is
 * cleared on detach.
 */
package com.ixtevo.android.controlers.home.profileaccount

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragment
import com.ixtevo.android.utilities.BackgroundHelper
import com.ixtevo.android.viewmodels.GenderSelectionViewModel
import app.profile.gender.GenderCheckedListener
import app.profile.gender.GenderSubmitClickListener
import com.ixtevo.android.views.common.custom.CustomRobotoButton
import com.ixtevo.android.views.common.custom.GenderViewGroup

class GenderFragment : BaseFragment() {
    var listener: GenderSelectionFragmentListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so the checked handler
        // and the submit handler below share one instance.
        val viewModel = ViewModelProvider(this).get(GenderSelectionViewModel::class.java)

        BackgroundHelper.setBackgroundTint(
                view?.findViewById(R.id.continueButton),
                R.color.colorHomePrimary,
                R.drawable.home_button_bg)

        // Each !! throws if the view or the genderViewGroup inside it is missing.
        view!!.findViewById<GenderViewGroup>(R.id.genderViewGroup)!!.setOnCheckedChangeListener(GenderCheckedListener(this, viewModel))

        // A gender is reported only once one has been picked, and only while a listener is attached.
        view!!.findViewById<CustomRobotoButton>(R.id.continueButton)!!.setOnClickListener(GenderSubmitClickListener(viewModel, this))
    }

    /**
     * This is the older Activity overload. Both onAttach overloads do the same cast, so the
     * listener is set whichever one the framework calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that does not implement the interface leaves listener null instead of crashing
        // the attach.
        try {
            listener = activity as GenderSelectionFragmentListener
        } catch (e: ClassCastException) {
            // ignore
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gender, container, false)
    }

    override fun onDetach() {
        // Dropping the host reference before super means a detached fragment keeps no pointer to
        // its old activity.
        listener = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as GenderSelectionFragmentListener
        } catch (e: ClassCastException) {
            // ignore
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
