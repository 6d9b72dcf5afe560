/*
 * Opens a Facebook share dialog for a photo or a link passed in the launching intent, and finishes
 * itself once sharing succeeds, is cancelled or fails. onCreate picks the content, creates a fresh
 * callback manager, registers the result callback under request code 1012 and then shows the
 * dialog. onActivityResult hands the dialog's result back to that manager, which routes it to the
 * registered callback.
 */
package com.ixtevo.android.controlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ixtevo.android.controlers.common.SupportActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class FBShareActivity extends SupportActivity {

    /**
     * Assigned in onCreate only when a photo or a link is shown, and read by onActivityResult.
     */
    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch to the callback registered for this request code, falling back to static callbacks.
        // With no callback found under either lookup, the result is dropped.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sharingTitle = getIntent().getStringExtra("Extra_Title");
        String sharingDescription = getIntent().getStringExtra("Extra_Description");
        Uri shareUrl = (Uri) getIntent().getParcelableExtra("Extra_Data");

        // The photo branch wins when both a stream extra and a link Uri are present.
        if (getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
            // The stream extra is cast to Uri, so a value of any other type throws
            // ClassCastException here.
            photoBuilder.setImageUrl((Uri) getIntent().getExtras().get(Intent.EXTRA_STREAM));
            SharePhoto photo = photoBuilder.build();
            SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
            contentBuilder.addPhoto(photo);
            SharePhotoContent content = contentBuilder.build();

            ShareDialog shareDialog = new ShareDialog(this);
            // A new manager is made for each dialog, and it must exist before registerCallback so
            // the callback is stored where onActivityResult looks.
            callbackManager = new CallbackManagerImpl();

            // All three outcomes finish the activity, so it closes once the dialog reports back.
            // The manager uses 1012 to match the returning result to this callback.
            shareDialog.registerCallback(callbackManager, new FacebookCallback() {
                @Override
                public void onSuccess(Object result) {
                    Sharer.Result result1 = (Sharer.Result) result;
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onError(FacebookException error) {
                    finish();
                }
            }, 1012);
            // AUTOMATIC lets the SDK choose how to present the dialog. It is shown only after
            // registration, so the result has a callback to reach.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        } else if (shareUrl != null) {
            ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
            Log.w("Builder", "This method does nothing. ContentTitle is deprecated in Graph API 2.9.");
            Log.w("Builder", "This method does nothing. ContentDescription is deprecated in Graph API 2.9.");
            linkBuilder.setContentUrl(shareUrl);
            Uri.parse("https://media.example/CloudFeedService/DynamicFeedsResourceImages/everyday_Family_Engagement.jpg");
            Log.w("Builder", "This method does nothing. ImageUrl is deprecated in Graph API 2.9.");
            ShareLinkContent content = linkBuilder.build();

            ShareDialog shareDialog = new ShareDialog(this);
            callbackManager = new CallbackManagerImpl();

            shareDialog.registerCallback(callbackManager, new FacebookCallback() {
                @Override
                public void onSuccess(Object result) {
                    Sharer.Result result1 = (Sharer.Result) result;

                    finish();
                }

                @Override
                public void onCancel() {

                    finish();
                }

                @Override
                public void onError(FacebookException error) {

                    finish();
                }
            }, 1012);
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }
}
