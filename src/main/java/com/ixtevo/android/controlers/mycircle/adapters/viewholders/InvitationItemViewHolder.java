/*
 * Shows one invitation row. bind stores the item, hands its FamProfile and this holder as
 * FamActionListener to the data-binding layout, picks the picture source from the profile status,
 * and switches between the action buttons and a spinner using the loading flag. A row tap is
 * reported only for status 5 profiles.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ItemInvitationListBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.FamActionListener;

import app.util.CommonHelper;

import java.io.File;

public class InvitationItemViewHolder<T> extends BaseTypeViewHolder implements FamActionListener, View.OnClickListener {

    public final ItemInvitationListBinding binding;
    public final GlideRoundImageView imageView;
    /**
     * Set by bind; onClick reads it, so a tap before the first bind would fail.
     */
    public FriendFamilyViewItem item;

    public InvitationItemViewHolder(ItemInvitationListBinding binding, int viewType) {
        super(binding.getRoot(), viewType);
        Context context = binding.getRoot().getContext();
        this.binding = binding;

        imageView = binding.getRoot().findViewById(R.id.imageView);
        // Border alpha is 175 with the stroke_1 color, and the dp_2 dimension is truncated to
        // whole pixels by the int cast.
        imageView.setBorder(175, ContextCompat.getColor(context, R.color.stroke_1), (int) context.getResources().getDimension(R.dimen.dp_2), 0);
        binding.getRoot().setBackgroundColor(ResourcesCompat.getColor(getContext3().getResources(), R.color.white, null));

        binding.getRoot().setOnClickListener(this);
    }

    public void bind(FriendFamilyViewItem item) {
        this.item = item;
        FamProfile famProfile = item.getFamProfile();
        binding.setFamProfile(famProfile);
        binding.setActionListener(this);

        // Status 1 tries, in order, a local photo file, then a photo ID appended to
        // Constants.PUBLIC_IMAGE_URL (ID "abc" gives that URL plus "abc"), then the default
        // picture. Other statuses use setImageFromPath with the name and LOCAL_PROFILE_COLOR.
        if (1 == famProfile.getStatus()) {
            // If thumbnail available, display as profile picture
            String thumbnailPath = famProfile.getFamPhoto();
            // The fileExists check makes a stale path fall through to the photo ID instead of
            // loading a missing file.
            if (!UtilCommon.isNullOrEmpty(thumbnailPath) && CommonHelper.fileExists(thumbnailPath)) {
                imageView.setImageBackground(new File(thumbnailPath));
            }
            // Otherwise load by photo ID from the public image URL
            else if (!UtilCommon.isNullOrEmpty(famProfile.getFamPhotoID())) {
                imageView.setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + famProfile.getFamPhotoID()));
            }
            // Default
            else {
                imageView.setImageBackground(R.drawable.default_profilepic);
            }
        } else {
            imageView.setImageFromPath(famProfile.getFamPhoto(), famProfile.getAvailableFamName(getContext3()), Constants.LOCAL_PROFILE_COLOR);
        }

        // Both branches set both views, so a recycled row never keeps the other state's
        // visibility.
        if (item.isLoading()) {
            binding.actionLayout.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
        // Applies the bound values at once rather than on the next frame, so a recycled row does
        // not briefly show the previous profile.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        // Only a tap on the row itself, for a profile with status 5, is sent as action 138 with
        // the row tag; all other taps are ignored.
        if (v.getId() == itemView.getId() && item.getFamProfile().getStatus() == 5) {
            itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 138, -1, itemView.getTag());
        }
    }
}
