/*
 * When a comment is reported, starts CommentRemovalTask on the compute executor to remove that
 * comment; the task moves itself to the main thread before changing anything.
 */
package app.glide.image;

import com.ixtevo.android.controlers.home.dialog.ReportPostDialog;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.views.common.custom.FullCommentRowChangeListener;

import java.util.Objects;

public final class ReportCommentListener implements ReportPostDialog.ReportListener {
    public final FullCommentRowChangeListener holder;
    public final Feelings feelings;
    public final int position;

    @Override
    public final void onReported(String reason) {
        FullCommentRowChangeListener holder = this.holder;
        Feelings feelings = this.feelings;
        int position = this.position;
        // A null holder throws here, in the dialog callback, instead of later inside the task.
        Objects.requireNonNull(holder);
        // Even though it starts on the compute executor, the removal and refresh end up running on
        // the main thread after the work already queued there.
        AppExecutors.getInstance().computeExecutor.execute(new CommentRemovalTask(holder, feelings, position));
    }

    public ReportCommentListener(FullCommentRowChangeListener holder, Feelings feelings, int position) {
        this.holder = holder;
        this.feelings = feelings;
        this.position = position;
    }
}
