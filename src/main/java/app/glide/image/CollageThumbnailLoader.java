/*
 * Requests the thumbnail for one collage item from the activity profile server. It copies the
 * content, profile and status ids into a new ProfileStatusContent body and posts it to the
 * thumbnail endpoint, expecting a String response. A ThumbnailCallback bound to the viewer and the
 * item's position handles the reply.
 */
package app.glide.image;

import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam;
import com.ixtevo.android.views.common.custom.CollageViewer;
import com.ixtevo.android.views.common.custom.ThumbnailCallback;

import app.util.CommonHelper;

import java.util.Objects;

public final class CollageThumbnailLoader implements Runnable {
    public final CollageViewer collageViewer;
    public final ProfileStatusContent content;
    public final int position;

    @Override
    public final void run() {
        CollageViewer collageViewer = this.collageViewer;
        ProfileStatusContent profileStatusContent = this.content;
        int position = this.position;
        // A null viewer throws here, before any request is built.
        Objects.requireNonNull(collageViewer);
        String profileStatusContentID = profileStatusContent.getProfileStatusContentID();
        // Only the content, profile and status ids are copied from the source content into the
        // request body.
        ProfileStatusContent requestBody = new ProfileStatusContent(profileStatusContentID);
        requestBody.setProfileID(profileStatusContent.getProfileID());
        requestBody.setProfileStatusID(profileStatusContent.getProfileStatusID());
        RequestParam requestParam = new RequestParam<>(CommonHelper.concatTwoStrings(profileStatusContentID, "_thumb"));
        requestParam.bodyClass = ProfileStatusContent.class;
        requestParam.responseClass = String.class;
        requestParam.body = requestBody;
        requestParam.url = CommonHelper.appendTwoStrings(new StringBuilder(), Constants.ACTIVITY_PROFILE_SERVER, "api/ProfileStatusContent/GetAProfileStatusThumbContent");
        // The callback receives the endpoint path as well, and the position from the constructor
        // passes through unchanged.
        requestParam.callback = new ThumbnailCallback(collageViewer, position, "api/ProfileStatusContent/GetAProfileStatusThumbContent");
        CommonHelper.startApiRequest(requestParam);
    }

    public CollageThumbnailLoader(CollageViewer collageViewer, ProfileStatusContent profileStatusContent, int position) {
        this.collageViewer = collageViewer;
        this.content = profileStatusContent;
        this.position = position;
    }
}
