/*
 * Receives downloaded feeling outlines. When the list holds at least one entry, it hands them to
 * FeelingOutlinesSaveTask on the compute executor, which stores them and then updates the layout
 * on the main thread.
 */
package app.glide.image;

import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.views.common.custom.FeelingImageRequestListener;

import java.util.Objects;

public final class FeelingOutlinesListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final FeelingImageRequestListener holder;

    @Override
    public final void onFeelingsReceived(FeelingsOutlines feelingsOutlines) {
        FeelingImageRequestListener requestListener = this.holder;
        // A null holder throws here, even when the outlines would be ignored.
        Objects.requireNonNull(requestListener);
        // Null outlines, a null list or an empty list are ignored: nothing is saved and the layout
        // is left as is.
        if (feelingsOutlines != null && feelingsOutlines.FeelingOulineList != null && feelingsOutlines.FeelingOulineList.size() > 0) {
            AppExecutors.getInstance().computeExecutor.execute(new FeelingOutlinesSaveTask(requestListener, feelingsOutlines));
        }
    }

    public FeelingOutlinesListener(FeelingImageRequestListener holder) {
        this.holder = holder;
    }
}
