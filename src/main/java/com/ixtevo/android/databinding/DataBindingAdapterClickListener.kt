package com.ixtevo.android.databinding

import android.view.View
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.FeedHelper

/**
 * Avatar tap on a bound feed card: opens the profile of the card's circle member. Without a
 * matched member (famLocal null) the tap does nothing. The title is bound with it but not used.
 */
class DataBindingAdapterClickListener(val titleText: String?, val famLocal: FamLocal?) : View.OnClickListener {
    override fun onClick(view: View) {
        if (famLocal != null) {
            FeedHelper.openProfile(view.context, famLocal.famID, null)
        }
    }
}
