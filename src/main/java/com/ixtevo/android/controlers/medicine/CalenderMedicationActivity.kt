/*
 * Full-screen host that shows FragmentMedicine with its "data" argument set to false. The screen
 * is opened through the companion start function.
 */
package com.ixtevo.android.controlers.medicine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.home.FragmentMedicine

class CalenderMedicationActivity : SupportActivity() {

    companion object {
        val TAG = CalenderMedicationActivity::class.java.simpleName
        /**
         * Launches the screen with a plain explicit intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CalenderMedicationActivity::class.java))
        }
    }

    /**
     * The transition is set after super.onBackPressed so that the bottom_in and top_out animations
     * apply to this screen's closing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "started")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_calender_medication)

        // replace rather than add, so any fragment already in containerView, such as one restored
        // after recreation, is swapped for a new FragmentMedicine.
        supportFragmentManager.beginTransaction()
                .apply {
                    replace(
                            R.id.containerView,
                            FragmentMedicine().apply {
                                arguments = Bundle().apply {
                                    putBoolean("data", false)
                                }
                            },
                    )
                }
                .commit()
    }
}
