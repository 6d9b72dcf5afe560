/*
 * Fragment for the first earn-coin intro page. It inflates its layout, tints the continue button
 * and attaches EarnCoinNextClickListener to it, and it keeps two flags that the animation
 * listeners update. Only earnCoinIntroShown is saved with instance state and restored from it.
 */
package com.ixtevo.android.controlers.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragment
import com.ixtevo.android.utilities.BackgroundHelper
import com.ixtevo.android.views.common.custom.CustomRobotoButton
import app.home.listeners.EarnCoinNextClickListener

class EarnCoinIntroOneFragment : BaseFragment() {

    /**
     * Only ContinueButtonAnimationListener, of the listeners shown, sets this, and it sets it to
     * false when the animation ends.
     */
    var animating = false
    var earnCoinIntroShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_earn_point_intro_one, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // It is restored only when a saved bundle exists, so a new instance keeps false.
        savedInstanceState?.let {
            earnCoinIntroShown = it.getBoolean("earn_coin_intro_shown", false)
        }

        val continueButton = view?.findViewById<CustomRobotoButton>(R.id.continueButton)
        BackgroundHelper.setBackgroundTint(continueButton, R.color.colorHomePrimary, R.drawable.home_button_bg)
        // The !! needs the inflated layout to contain continueButton, and it throws if that view
        // is missing.
        continueButton!!.setOnClickListener(EarnCoinNextClickListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("earn_coin_intro_shown", earnCoinIntroShown)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Holds the simple class name, "EarnCoinIntroOneFragment".
         */
        val tag: String = EarnCoinIntroOneFragment::class.java.simpleName
    }
}
