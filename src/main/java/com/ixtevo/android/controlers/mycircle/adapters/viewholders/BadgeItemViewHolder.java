/*
 * Shows one badge image and reports a tap on the whole row. The constructor installs a tinted
 * placeholder once, and bindResource then loads or clears the image for each bind.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ItemSpecificItemLayoutBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.ImageResource;

public class BadgeItemViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
    public ItemSpecificItemLayoutBinding binding;
    public ItemClickListener clickListener;

    public BadgeItemViewHolder(ItemSpecificItemLayoutBinding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
        this.binding.getRoot().setOnClickListener(this);

        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same placeholder resource.
        Drawable mDrawable = AppCompatResources.getDrawable(getContext3(), R.drawable.placeholder_badge).mutate();
        mDrawable.setColorFilter(ResourcesCompat.getColor(getContext3().getResources(), R.color.prussian_blue_50, null), PorterDuff.Mode.SRC_ATOP);
        this.binding.photoImageView.setResource(mDrawable);

    }

    /**
     * A null resource clears the image. Otherwise a ResourceImage starting with "http" is used as
     * is, and any other value is appended to Constants.Dynamic_Resource_Url; for example,
     * "b/1.png" becomes that base plus "b/1.png".
     */
    public void bindResource(ImageResource imageResource) {
        if (imageResource == null) {
            binding.photoImageView.clearImage();
        } else {
            String url = (imageResource.ResourceImage.startsWith("http")) ? imageResource.ResourceImage : Constants.Dynamic_Resource_Url + imageResource.ResourceImage;
            binding.photoImageView.loadImage(url, imageResource.ResourceImage, imageResource.ImageWidth, imageResource.ImageHeight);
        }
    }

    @Override
    public void onClick(View v) {
        // Every row tap is sent as action 2 with data 0, with the clicked view passed along.
        if (clickListener != null)
            clickListener.onItemClicked(v, getAdapterPosition(), viewType, 2, 0, null);
    }
}
