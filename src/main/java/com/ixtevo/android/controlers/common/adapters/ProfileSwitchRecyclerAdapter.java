/*
 * Shows a list of profiles that mixes section headers and profile rows, choosing between them by
 * each model's tag. getItemViewType returns the tag, onCreateViewHolder inflates the header or row
 * layout from it, and onBindViewHolder fills the matching holder from the same position in
 * profiles. The adapter and its click handlers share that list by reference. A profile marked
 * isMain gets the dialog header background and the extra subtitle, and has no edit button. Other
 * profiles get a white background and an edit button that opens the profile editor, and row taps
 * go to itemClickListener, which callers assign after construction.
 */
package com.ixtevo.android.controlers.common.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.EditProfileActivity;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ProfileViewModel;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.io.File;
import java.util.ArrayList;

public class ProfileSwitchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public OnEditClickListener editClickListener;
    /**
     * The list is assigned directly, not copied, so the caller's later changes appear once the
     * adapter is notified, and both click handlers look up positions in this same list.
     */
    public ArrayList<ProfileViewModel> profiles;
    /**
     * This listener is optional and assigned by the caller; row taps are dropped while it is null.
     */
    public OnItemClickListener itemClickListener;

    public ProfileSwitchRecyclerAdapter(Context context, ArrayList<ProfileViewModel> profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's tag is also the view type, so the tag decides which holder class
        // onCreateViewHolder builds and which cast onBindViewHolder makes for that position.
        return profiles.get(position).tag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder, not from the tag again, so the cast below always
        // matches the holder class that onCreateViewHolder created.
        final int viewType = holder.getItemViewType();

        // View type 1 is a section header, anything else a profile row
        if (viewType == 1) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            ProfileViewModel model = profiles.get(position);
            headerHolder.headerTextView.setText(model.name);
            // A main header uses the same dialog header color as the main profile row, so the two
            // read as one block; all other headers are white.
            if (model.isMain) {
                headerHolder.headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_header));
            } else {
                headerHolder.headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            ProfileViewModel model = profiles.get(position);

            // The main profile hides the border and the edit button, so it cannot be opened in the
            // editor from this list.
            if (model.isMain) {
                itemHolder.borderView.setVisibility(View.GONE);
                itemHolder.editButton.setVisibility(View.GONE);
            } else {
                itemHolder.borderView.setVisibility(View.VISIBLE);
                itemHolder.editButton.setVisibility(View.VISIBLE);
            }

            itemHolder.nameTextView.setText(model.name);

            // If the image path is null or blank, a letter drawable is built from the name in the
            // fixed local profile color instead of loading a file.
            if (!UtilCommon.isNullOrBlank(model.imagePath)) {
                itemHolder.imageView.setImageBackground(new File(model.imagePath));
            } else {
                TextDrawable textDrawable = ImageUtils.createTextDrawable(context, model.name, Constants.LOCAL_PROFILE_COLOR);
                itemHolder.imageView.setImageBackground(textDrawable);
            }
            // A subtitle that is null or blank is hidden with GONE, so the row leaves no empty
            // line.
            if (!UtilCommon.isNullOrBlank(model.subtitle)) {
                itemHolder.subtitleTextView.setText(model.subtitle);
                itemHolder.subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.subtitleTextView.setVisibility(View.GONE);
            }

            // The selection indicator is hidden when the list holds only two entries
            if (model.isSelected) {
                if (profiles.size() != 2)
                    itemHolder.indicatorView.setVisibility(View.VISIBLE);
                else
                    itemHolder.indicatorView.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.indicatorView.setVisibility(View.INVISIBLE);
            }

            if (model.isMain) {
                itemHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_header));
                itemHolder.subtitleExtraTextView.setText(model.subtitleExtra);
                itemHolder.subtitleExtraTextView.setVisibility(View.VISIBLE);
            } else {
                // Non-main rows clear the extra subtitle as well as hiding it, so a holder reused
                // from the main profile keeps no stale text.
                itemHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                itemHolder.subtitleExtraTextView.setText("");
                itemHolder.subtitleExtraTextView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Here viewType is the model tag from getItemViewType: tag 1 inflates the header layout
        // and any other value inflates the profile row.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.profile_list_header_item, parent, false);
            holder = new HeaderViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.profile_list_item, parent, false);
            holder = new ItemViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clears the pending Glide load on the rounded image of type 2 rows when they are
        // recycled, so a load started for an earlier row cannot finish into the reused view.
        if (holder.getItemViewType() == 2) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            Glide.with(itemHolder.imageView.getContext()).clear(itemHolder.imageView.getImgRounded());
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public GlideRoundImageView imageView;
        public TextView nameTextView;
        public TextView subtitleTextView;
        public TextView subtitleExtraTextView;
        public View borderView;
        public LinearLayout rootLayout;
        public View indicatorView;
        public LinearLayout editButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.motherLayout);
            indicatorView = itemView.findViewById(R.id.indicatorView);
            imageView = itemView.findViewById(R.id.imageView);
            nameTextView = itemView.findViewById(R.id.nameTv);
            subtitleTextView = itemView.findViewById(R.id.subtitleTv);
            subtitleExtraTextView = itemView.findViewById(R.id.subtitleExtraTv);
            borderView = itemView.findViewById(R.id.border);
            editButton = itemView.findViewById(R.id.editButton);
            editButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    // The edit flow runs only while editClickListener is non-null; once it is set,
                    // the tap starts EditProfileActivity from the adapter's context.
                    if (editClickListener != null) {
                        int position = getAdapterPosition();
                        // The position is NO_POSITION during a layout pass, and it can be past the
                        // end if the list shrank before the tap was handled; in both cases nothing
                        // is started.
                        if (position == RecyclerView.NO_POSITION || position >= profiles.size()) {
                            return;
                        }

                        ProfileViewModel model = profiles.get(position);
                        Intent intent = new Intent(context, EditProfileActivity.class);
                        // The editor gets the profile by id under "ProfileToWorkOn", together with
                        // a CameraMode flag set to false.
                        intent.putExtra("ProfileToWorkOn", model.profileId);
                        intent.putExtra("CameraMode", false);
                        context.startActivity(intent);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Only the position is passed, so the receiver must read the model from the
                    // same profiles list; taps made while the position is NO_POSITION are dropped.
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView headerTextView;
        public LinearLayout headerLayout;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.headerItemMother);
            headerTextView = itemView.findViewById(R.id.headerTv);
        }
    }

    /**
     * Receives the adapter position of a tapped profile row, never NO_POSITION.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnEditClickListener {

    }
}
