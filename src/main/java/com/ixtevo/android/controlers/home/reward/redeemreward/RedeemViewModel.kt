/*
 * An empty ViewModel for RedeemActivity, holding no state or logic.
 */
package com.ixtevo.android.controlers.home.reward.redeemreward

import androidx.lifecycle.ViewModel

class RedeemViewModel : ViewModel() {
}
