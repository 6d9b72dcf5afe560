/*
 * Shows the testing layout and immediately opens a loading dialog without a title that the user
 * cannot cancel.
 */
package com.ixtevo.android.controlers

import android.os.Bundle
import android.view.Window

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.home.dialog.AutoHideLoadingDialog

class TestActivity : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_testing_layout)

        val dialog = AutoHideLoadingDialog(this)
        // The window feature must be requested before setContentView on the dialog, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps will not dismiss the dialog.
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.tab_configuration_loading_dialog)
        dialog.show()

    }

    companion object {
        val TAG = TestActivity::class.java.simpleName
    }
}
