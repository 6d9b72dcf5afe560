/*
 * Volley error callback for one small-thumbnail request: it removes the content id from the
 * request cache that the view's VolleyRequestManager holds, then logs the failure under the view's
 * tag.
 */
package com.ixtevo.android.views.common.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

/**
 * Failed thumbnail request of a StatusPhotoImageView: the content id is forgotten, so the next
 * bind asks again.
 */
public class StatusPhotoThumbErrorListener implements Response.ErrorListener {
    public final StatusPhotoImageView view;
    public final String contentId;

    public StatusPhotoThumbErrorListener(StatusPhotoImageView view, String contentId) {
        this.view = view;
        this.contentId = contentId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.volleyRequestManager.getRequestCache().remove(contentId);
        // The log line holds only the endpoint path and error.getMessage(), which can be null and
        // then prints as "null".
        BaseFragmentDagger_MembersInjector.logError(StatusPhotoImageView.TAG,
                "method url: api/ProfileStatusContent/GetAProfileStatusSmallThumbContent :: Error: " + error.getMessage());
    }
}
