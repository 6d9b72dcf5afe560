/*
 * Once the feelings outlines download finishes, this saves them locally and only then acknowledges
 * the push that started the download. A null or empty outline list leaves the push unacknowledged.
 */
package app.push

import android.content.Context
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.common.FeelingsOutlines
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.utilities.FeelingDownloadHelper

class FeelingsOutlineListener(private val context: Context, private val pushNotification: PushNotification) : FeelingDownloadHelper.IFeelingsEvent {
    override fun onFeelingsReceived(outlines: FeelingsOutlines?) {
        if (outlines != null) {
            if (outlines.FeelingOulineList != null && outlines.FeelingOulineList.size > 0) {
                val dalFeelingOutline: DALFeelingOutline = DALFeelingOutline(context)
                // Saving comes before the acknowledgement, so if saving throws, the
                // acknowledgement is never reached.
                dalFeelingOutline.saveOutlines(outlines.FeelingOulineList)

                GCMHelper.acknowledgeNotificationById(context, pushNotification.id)
            }
        }
    }
}
