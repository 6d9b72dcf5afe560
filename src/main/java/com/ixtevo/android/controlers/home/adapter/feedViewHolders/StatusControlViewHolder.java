/*
 * Shows the feed's status composer row: a bordered profile image plus gallery, camera and audio
 * buttons, each given a listener from app.feed.actions in the constructor that receives this
 * holder. bindProfile sets the image and stores the ProfileFeed, which putSharingExtras reads to
 * fill an Intent's sharing extras. feed is only assigned in bindProfile, so that method has to run
 * before putSharingExtras.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import app.feed.actions.ShareStatusListener;
import app.feed.actions.ShareCurrentProfileListener;
import app.feed.actions.ShareStatusOption999Listener;
import app.feed.actions.ShareStatusOption4334Listener;
import app.feed.actions.ShareStatusOption4335Listener;

import java.io.File;
import java.util.ArrayList;

public class StatusControlViewHolder extends FeedBaseViewHolder {

    public GlideRoundImageView profileImageView;
    public ProfileFeed feed;

    public StatusControlViewHolder(@NonNull View view) {
        super(view);

        profileImageView = view.findViewById(R.id.profileImage);
        profileImageView.setBorder(0XFF, ContextCompat.getColor(view.getContext(), R.color.dark_gray_color),
                UtilCommon.toPixels(view.getContext(), 1), 0);

        View editButton = view.findViewById(R.id.galleryButton);
        View cameraButton = view.findViewById(R.id.cameraButton);
        View recordingButton = view.findViewById(R.id.audioButton);

        // Taps on the row outside the image and the three buttons go to this listener.
        view.setOnClickListener(new ShareStatusOption999Listener(this));

        profileImageView.setOnClickListener(new ShareCurrentProfileListener(this));

        editButton.setOnClickListener(new ShareStatusOption4335Listener(this));

        cameraButton.setOnClickListener(new ShareStatusOption4334Listener(this));

        recordingButton.setOnClickListener(new ShareStatusListener(this));
    }

    public final void putSharingExtras(Intent intent) {
        // Only sharing type 5 is passed on as-is; any other type, for example 2, is sent as 0.
        final int sharingType = feed.getSharingType() == 5 ?
                5 : 0;

        intent.putExtra("FlagSharingType", sharingType);

        if (feed.getSharingType() == 5) {
            final ArrayList<String> sharedWith = new ArrayList<>();

            // The shared-with list always holds exactly one entry, the feed's target profile ID.
            sharedWith.add(feed.getTargetProfileID());

            intent.putExtra("ExtraSharedWith", sharedWith);
        }
    }

    public void bindProfile(Profile profile, ProfileFeed feed, int profileType) {
        this.feed = feed;
        // A null profile leaves whatever image the recycled view showed before, while feed is
        // still updated.
        if (profile != null) {
            // Profile type 1 uses only the local photo path and then the letter drawable. Other
            // types try the remote PhotoID first, then the local path, then the letter drawable.
            if (profileType == 1) {
                if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                    profileImageView.setImageBackground(new File(profile.getProfilePhoto()));
                } else {
                    TextDrawable textDrawable = ImageUtils.createTextDrawable(activity, profile.getName(),
                            Constants.DEFAULT_PROFILE_COLOR);
                    profileImageView.setImageBackground(textDrawable);
                }
            } else {
                if (!UtilCommon.isNullOrBlank(profile.getPhotoID())) {
                    Uri photoUri = Uri.parse(Constants.PUBLIC_IMAGE_URL + profile.getPhotoID());
                    profileImageView.setImageBackground(photoUri);
                } else {
                    if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                        profileImageView.setImageBackground(new File(profile.getProfilePhoto()));
                    } else {
                        TextDrawable textDrawable = ImageUtils.createTextDrawable(activity, profile.getName(), Constants.DEFAULT_PROFILE_COLOR);
                        profileImageView.setImageBackground(textDrawable);
                    }
                }
            }
        }
    }
}
