/*
 * Stores a batch of feeling outlines and passes them, keyed by type, to the feelings layout. It
 * runs on the compute executor, started from FeelingOutlinesListener, and writes through
 * DALFeelingOutline. After building the map, it posts FeelingsLayoutUpdater to the main thread,
 * because Android views must be changed there.
 */
package app.glide.image;

import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.views.common.custom.FeelingImageRequestListener;

import java.util.HashMap;

public final class FeelingOutlinesSaveTask implements Runnable {
    public final FeelingImageRequestListener holder;
    public final FeelingsOutlines outlines;

    @Override
    public final void run() {
        FeelingImageRequestListener holder = this.holder;
        FeelingsOutlines feelingsOutlines = this.outlines;
        // The context comes from the layout, so the holder's layout must be set before this task
        // runs.
        new DALFeelingOutline(holder.layout.getContext()).saveOutlines(feelingsOutlines.FeelingOulineList);
        HashMap map = new HashMap<>();
        for (int i = 0; i < feelingsOutlines.FeelingOulineList.size(); ++i) {
            FeelingsOutline feelingsOutline = feelingsOutlines.FeelingOulineList.get(i);
            // Outlines that share a Type overwrite each other, so the last one in list order wins.
            map.put(feelingsOutline.Type, feelingsOutline);
        }
        AppExecutors.getInstance().mainThread.execute(new FeelingsLayoutUpdater(holder, map));
    }

    public FeelingOutlinesSaveTask(FeelingImageRequestListener holder, FeelingsOutlines feelingsOutlines) {
        this.holder = holder;
        this.outlines = feelingsOutlines;
    }
}
