/*
 * Builds a PointedInformation for the accept invitation first-time hint and passes it to the
 * activity's ftuManager under FTU_PAGE_KEY_ACCEPT_INVITATION. The target is placed from the list
 * view's position on screen, so the view must already be laid out or that position reads as zero.
 */
package app.mycircle.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.ftulibrary.PointedInformation;

public final class AcceptInvitationFtuRunnable implements Runnable {
    public final AcceptInvitationActivity activity;

    public AcceptInvitationFtuRunnable(AcceptInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final PointedInformation info = new PointedInformation();
        final int[] location = new int[2];
        activity.activityListView.getLocationOnScreen(location);
        // targetX is the screen width minus toPixels(60); if toPixels returns 150 on a
        // 1080-pixel-wide screen, targetX is 930. targetY is the list's top on screen plus
        // toPixels(4).
        info.targetX = activity.screenSize.x - UtilCommon.toPixels(activity, 60.0F);
        info.targetY = location[1] + UtilCommon.toPixels(activity, 4.0F);
        info.marginY = 4;
        info.marginX = R.drawable.module_share_avatar;
        info.label = activity.getString(R.string.module_sharing_ftu_title);
        info.gravity = R.color.invitation_list_ftu_color;
        activity.ftuManager.showFtu("FTU_PAGE_KEY_ACCEPT_INVITATION", info);
    }
}
