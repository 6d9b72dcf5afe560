/*
 * A store-layout row that shows a sub-category name and a badge image from a FeedContent item. The
 * constructor sets the tag background and a tinted badge placeholder once, bind updates the text
 * and image for each item, and a tap on the row goes to the public listener field as action 2 with
 * 0 and null.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ItemStoreLayoutBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;

public class SubCategoryViewHolder extends BaseTypeViewHolder implements View.OnClickListener {

    public ItemStoreLayoutBinding binding;
    public ItemClickListener listener;

    public SubCategoryViewHolder(ItemStoreLayoutBinding binding, int type) {
        super(binding.getRoot(), type);
        this.binding = binding;
        binding.getRoot().setOnClickListener(this);

        // Inflates the tag background as a vector drawable through VectorDrawableCompat, using the
        // row's theme.
        binding.tagImageView.setBackground(VectorDrawableCompat.create(binding.getRoot().getResources(),
                R.drawable.red_circle_bg, binding.getRoot().getContext().getTheme()));
        // mutate() gives this row its own drawable state, so the colour filter does not tint other
        // uses of placeholder_badge.
        Drawable wrappedDrawable = AppCompatResources.getDrawable(getContext3(), R.drawable.placeholder_badge).mutate();
        wrappedDrawable.setColorFilter(ResourcesCompat.getColor(getContext3().getResources(),
                R.color.prussian_blue_50, null), PorterDuff.Mode.SRC_ATOP);
        binding.badgeImageView.setResource(wrappedDrawable);
    }

    public void bind(FeedContent item) {
        // A missing title clears the text, so a recycled row does not keep the previous item's
        // name.
        if (item.Tittle != null)
            binding.badgeNameTextView.setText(item.Tittle.SubTitleText);
        else
            binding.badgeNameTextView.setText("");

        // Only the first image resource is used. A null or empty list clears the image through
        // loadImage(null).
        if (item.TittleBackground != null && item.TittleBackground.ImageResourceList != null
                && item.TittleBackground.ImageResourceList.size() > 0) {
            loadImage(item.TittleBackground.ImageResourceList.get(0));
        } else
            loadImage(null);
    }

    public void loadImage(ImageResource imageResource) {
        if (imageResource == null) {
            binding.badgeImageView.clearImage();
            return;
        }
        // relative resource paths are resolved against the dynamic resource host
        String url = imageResource.ResourceImage;
        // Only values that do not start with http get the prefix. The unprefixed ResourceImage is
        // still passed to loadUrl as the second argument, along with the width and height.
        if (!url.startsWith("http"))
            url = Constants.Dynamic_Resource_Url + imageResource.ResourceImage;
        binding.badgeImageView.loadUrl(url, imageResource.ResourceImage,
                imageResource.ImageWidth, imageResource.ImageHeight);
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onItemClicked(v, getAdapterPosition(), viewType, 2, 0, null);
    }

}
