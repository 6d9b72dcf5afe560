/*
 * A redeem screen that only obtains a RedeemViewModel scoped to this activity, which survives
 * configuration changes; it sets no content view.
 */
package com.ixtevo.android.controlers.home.reward.redeemreward

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixtevo.android.controlers.common.SupportActivity

class RedeemActivity : SupportActivity() {


    lateinit var viewModel: RedeemViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(RedeemViewModel::class.java)

    }
}
