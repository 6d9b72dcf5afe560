/*
 * Shows one group row: bind fills an avatar, a name area and a member count from the item's
 * FamProfile, and one shared tap listener sends taps on the row, the name and the icon to the
 * adapter's item listener, each with its own action code. bind must run before any tap, because
 * the listener reads friendFamilyItem, which only bind sets. The loading state that a name tap
 * turns on is only local to the view, and the next bind resets the progress bar and the name's
 * visibility from item.isLoading().
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.net.Uri;
import android.view.View;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.PublicGroupItemBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.io.File;

public class PublicGroupItemViewHolder<T> extends BaseTypeViewHolder {
    public PublicGroupItemBinding binding;
    public FriendFamilyViewItem friendFamilyItem;
    public int cornerRadius;
    /**
     * One listener serves three views and tells them apart by view id. The tapped view is disabled
     * while the callback runs, so a second quick tap is ignored, and it is re-enabled before onTap
     * returns.
     */
    public SingleTapClickListener clickListener = new SingleTapClickListener() {
        @Override
        public void onTap(View view) {
            view.setEnabled(false);
            if(itemClickListener != null){
                if(view.getId() == binding.getRoot().getId()) {
                    // fam type 17 is an employee group
                    if(friendFamilyItem.getFamProfile().getFamType() == 17 &&
                            friendFamilyItem.getFamProfile().getStatus() != 3) {
                        // A root tap on an employee group is swallowed unless its status is 3. The
                        // view is re-enabled here because the early return skips the setEnabled
                        // call at the end of onTap.
                        view.setEnabled(true);
                        return;
                    }
                    itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 101,
                            -1, itemView.getTag());
                }
                else if(view.getId() == binding.nameTextView.getId()){
                    // Name taps branch on status. Any status other than 3 sends action 125; status
                    // 3 sends 126 for ordinary groups, or 150 when the group type is 17 or 14.
                    if(friendFamilyItem.getFamProfile().getStatus() != 3) {
                        if(friendFamilyItem.getFamProfile().getFamType() != 17
                                && friendFamilyItem.getFamProfile().getFamType() != 14) {
                            // For groups of neither type 17 nor 14, the progress bar replaces the
                            // name at once. It stays that way until bind runs again with isLoading
                            // false.
                            binding.loadingProgressBar.setVisibility(View.VISIBLE);
                            binding.nameTextView.setVisibility(View.INVISIBLE);
                        }
                        itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 125,
                                -1, itemView.getTag());
                    }
                    else {
                        if(friendFamilyItem.getFamProfile().getFamType() != 17
                                && friendFamilyItem.getFamProfile().getFamType() != 14)
                            itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 126,
                                    -1, itemView.getTag());
                        else {
                            itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 150,
                                    -1, itemView.getTag());
                        }
                    }
                }
                else if(view.getId() == binding.iconImageView.getId()){
                    itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 146,
                            -1, itemView.getTag());
                }
            }
            view.setEnabled(true);
        }
    };

    public PublicGroupItemViewHolder(PublicGroupItemBinding binding, int type) {
        super(binding.getRoot(), type);
        this.binding = binding;
        binding.getRoot().setOnClickListener(clickListener);
        binding.nameTextView.setOnClickListener(clickListener);
        // Converts 8 dp to pixels for the corners of the text placeholder that bind draws.
        cornerRadius = UtilCommon.toPixels(getContext3(), 8);
        binding.iconImageView.setOnClickListener(clickListener);
    }

    public void bind(FriendFamilyViewItem item){
        friendFamilyItem = item;

        FamProfile famProfile = item.getFamProfile();


        String name = famProfile.getAvailableFamName(getContext3());

        // The text drawable built from the display name serves as the placeholder while a photo
        // loads and as the image when no photo is available.
        TextDrawable textDrawable = ImageUtils.createTextDrawable(getContext3(),
                name, Constants.LOCAL_PROFILE_COLOR, 2, cornerRadius);

        // A local photo path is used only if the file exists. Otherwise the text drawable is shown
        // first and, when a photo id is present, it is replaced by the image loaded from
        // PUBLIC_IMAGE_URL followed by that id.
        if (!UtilCommon.isNullOrBlank(famProfile.getFamPhoto()) && new File(famProfile.getFamPhoto()).exists())
            binding.avatarImageView.loadFile(new File(famProfile.getFamPhoto()), textDrawable);
        else {
            binding.avatarImageView.setImageBackground(textDrawable);
            if (!UtilCommon.isNullOrBlank(famProfile.getFamPhotoID())) {
                binding.avatarImageView.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + famProfile.getFamPhotoID()), textDrawable);
            }
        }

        if(item.isLoading()){
            binding.loadingProgressBar.setVisibility(View.VISIBLE);
            binding.nameTextView.setVisibility(View.INVISIBLE);
        } else {
            binding.loadingProgressBar.setVisibility(View.INVISIBLE);
            binding.nameTextView.setVisibility(View.VISIBLE);
        }
        // Negative member counts are clamped to 0. For employee groups a count of 0 or 1 uses the
        // singular string and 2 or more the plural, so 1 gives number_of_employee and 5 gives
        // number_of_employees; every other type uses number_of_people.
        int numOfMembers = Math.max( famProfile.getMembersCount(), 0);
        if(famProfile.getFamType() == 17) {
            if (numOfMembers < 2)
                binding.countTextView.setText(getContext3().getString(R.string.number_of_employee, numOfMembers));
            else
                binding.countTextView.setText(getContext3().getString(R.string.number_of_employees, numOfMembers));
        }
        else
            binding.countTextView.setText(getContext3().getString(R.string.number_of_people, numOfMembers));
        binding.setFamProfile(famProfile);

        // Applies the binding immediately rather than on the next frame, so a recycled row does
        // not briefly show the previous profile.
        binding.executePendingBindings();
    }

}
