/*
 * Shows one circle member: a photo or a name drawable, the name, an accounts line when contact
 * permission is granted, and the relation text and icon. bindProfile sets every one of these views
 * on each call, so a recycled row keeps nothing from its previous profile. Taps on the row, the
 * suggest button and the give-badge button reach itemClickListener as three different action
 * codes, each with the row tag.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.CircleListItemBinding;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.File;

public class FamListItemViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
    public CircleListItemBinding binding;

    public FamListItemViewHolder(CircleListItemBinding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
        binding.getRoot().setOnClickListener(this);
        // Opaque light-gray border, 1 dp wide in pixels.
        this.binding.profileImage.setBorder(255, Color.LTGRAY, UtilCommon.dpToPx(binding.getRoot().getContext(), 1.0F), 0);
        binding.getRoot().setBackgroundColor(ResourcesCompat.getColor(getContext3().getResources(), R.color.white, null));

        binding.getRoot().setOnClickListener(this);
        this.binding.suggestButton.setOnClickListener(this);
        this.binding.giveBadgeButton.setOnClickListener(this);
    }

    /**
     * Refills all views from the profile. An empty photo path sets a drawable built from the
     * available name and fam color; otherwise the file is loaded with the same name drawable
     * passed alongside it.
     */
    public void bindProfile(FamProfile famProfile) {
        String photoPath = famProfile.getFamPhoto();
        if (UtilCommon.isNullOrEmpty(photoPath))
            binding.profileImage.setImageBackground(ImageUtils.createNameDrawable(getContext3(), famProfile.getAvailableFamName(getContext3()), famProfile.getFamColor()));
        else
            binding.profileImage.loadFile(new File(photoPath), ImageUtils.createNameDrawable(getContext3(), famProfile.getAvailableFamName(getContext3()), famProfile.getFamColor()));

        // An empty name falls back to the "unknown" string resource.
        if (!UtilCommon.isNullOrEmpty(famProfile.getFamName()))
            binding.nameTv.setText(famProfile.getFamName());
        else
            binding.nameTv.setText(R.string.unknown);

        // The accounts line shows only when contact permission is granted and
        // getFamAccounts(context, true) returns non-empty text; in every other case it is GONE.
        if (famProfile.isHasContactPermission()) {
            binding.phoneTv.setVisibility(View.VISIBLE);
            if (!UtilCommon.isNullOrEmpty(famProfile.getFamAccounts(getContext3(), true)))
            {
                binding.phoneTv.setVisibility(View.VISIBLE);
                binding.phoneTv.setText(famProfile.getFamAccounts(getContext3(), true));
            }
            else{
                binding.phoneTv.setVisibility(View.GONE);
            }
        } else {
            binding.phoneTv.setVisibility(View.GONE);
        }

        // Fam Relation
        binding.relationText.setText(UtilCommon.isNullOrEmpty(famProfile.getFamRelation(getContext3())) ? "" : famProfile.getFamRelation(getContext3()));
        // The relation icon is visible only when the profile has a non-empty group ID.
        if(UtilCommon.isNullOrEmpty(famProfile.getGroupID()))
            binding.relationIcon.setVisibility(View.GONE);
        else
            binding.relationIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are dropped. Otherwise the view ID picks the code: the row
        // sends 101, suggest sends 112 and give-badge sends 111, each with data -1.
        if (itemClickListener != null) {
            if (view.getId() == binding.getRoot().getId()) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 101, -1, itemView.getTag());
            } else if (view.getId() == binding.suggestButton.getId()) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 112, -1, itemView.getTag());
            } else if (view.getId() == binding.giveBadgeButton.getId()) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 111, -1, itemView.getTag());
            }
        }
    }
}
