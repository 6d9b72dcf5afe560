package app.push;

import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

/**
 * Stores the feeling outlines fetched when the local store has none (AppIntentService). A null or
 * empty answer saves nothing.
 */
public final class FeelingOutlineEvent implements FeelingDownloadHelper.IFeelingsEvent {
    public final DALFeelingOutline dalFeelingOutline;

    public FeelingOutlineEvent(DALFeelingOutline dalFeelingOutline) {
        this.dalFeelingOutline = dalFeelingOutline;
    }

    @Override
    public void onFeelingsReceived(FeelingsOutlines outlines) {
        if (outlines != null && outlines.FeelingOulineList != null && outlines.FeelingOulineList.size() > 0)
            dalFeelingOutline.saveOutlines(outlines.FeelingOulineList);
    }
}
