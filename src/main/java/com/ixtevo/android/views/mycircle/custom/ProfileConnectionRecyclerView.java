/*
 * A RecyclerView that sets up its own adapter, spacing decoration and click forwarding for profile
 * connection items. The adapter takes its items from an AsyncListDiffer that matches them by
 * connection id. Binding shows a stored photo file when one exists, and otherwise a name avatar
 * while a ContactPhotoLoadTask looks up the phone contact's photo. Holders report clicks to the
 * adapter's listener, which is this view, and this view forwards them to the listener given to
 * setListener.
 */
package com.ixtevo.android.views.mycircle.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ItemGridProfileConnectionBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.common.ViewActionType;
import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.File;

public class ProfileConnectionRecyclerView extends RecyclerView implements ItemClickListener {
    public ProfileConnectionRecyclerView.Adapter adapter;
    /**
     * Pixel gaps that ProfileConnectionSpacingDecoration reads during layout: inner between items
     * and outer at both ends, set from 2 dp and 8 dp in the constructor.
     */
    public int innerSpacing;
    public int outerSpacing;
    /**
     * Receiver of forwarded clicks; while it is null, clicks are dropped.
     */
    public ItemClickListener listener;

    public ProfileConnectionRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public void onItemClicked(View view, int position, int viewType, int actionId, int extra, Object item) {
        // A holder that is no longer bound reports position -1 (RecyclerView.NO_POSITION), so its
        // clicks are dropped, and the extra value is always replaced by -1.
        if (position >= 0 && listener != null) {
            listener.onItemClicked(view, position, viewType, actionId, -1, item);
        }

    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public ProfileConnectionRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProfileConnectionRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.outerSpacing = UtilCommon.dpToPx(this.getContext(), 8.0F);
        this.innerSpacing = UtilCommon.dpToPx(this.getContext(), 2.0F);
        // The adapter gets this view as its listener, so every holder click passes through
        // onItemClicked above.
        this.adapter = new ProfileConnectionRecyclerView.Adapter(this);
        this.addItemDecoration(new ProfileConnectionSpacingDecoration(this));
        this.setAdapter(this.adapter);
    }

    public static final class Adapter extends RecyclerView.Adapter {
        public AsyncListDiffer<ProfileConnectionViewItem> differ;
        public ItemClickListener listener;

        @Override
        public int getItemCount() {
            return this.differ.getCurrentList().size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ProfileConnectionRecyclerView.ProfileConnectionViewHolder viewHolder = (ProfileConnectionRecyclerView.ProfileConnectionViewHolder) holder;
            // Storing the item on the holder lets ContactPhotoLoadTask check, when it finishes,
            // whether the holder still shows the same connection.
            ProfileConnectionViewItem viewItem = this.differ.getCurrentList().get(position);
            viewHolder.viewItem = viewItem;
            ProfileConnection connection = viewItem.getProfileConnection();
            String imgUriPath = connection.getPhotoUriPath();
            File imgFile = null;
            if (!UtilCommon.isEmpty(imgUriPath)) {
                String imgPath = connection.getPhotoUriPath();
                imgFile = new File(imgPath);
            }

            // A photo path that points to a file which no longer exists also falls through to the
            // avatar and a new lookup.
            if (imgFile != null && imgFile.exists()) {
                viewHolder.binding.profileImage.setImageBackground(imgFile);
            } else {
                viewHolder.binding.profileImage.setImageBackground(ImageUtils.createNameAvatar(viewHolder.getContext3(), connection.getName(), Constants.LOCAL_PROFILE_COLOR));
                // Each bind without a photo file starts its own task; a found path is saved on the
                // connection, so later binds of that connection take the file branch.
                ContactPhotoLoadTask asyncTask = new ContactPhotoLoadTask(viewHolder, connection);
                String phoneContactID = connection.getPhoneContactID();
                String[] contactIds = new String[]{phoneContactID};
                asyncTask.execute(contactIds);
            }

            boolean contactInCC = viewItem.getProfileConnection().isContactInCC();
            // Contacts in CC get the connect label in the circle colour, and all others get the
            // invite label in the home colour.
            if (contactInCC) {
                viewHolder.binding.button.setText(R.string.txt_connect);
                viewHolder.binding.button.setTextColor(ContextCompat.getColor(viewHolder.getContext3(), R.color.circle_primary));
            } else {
                viewHolder.binding.button.setText(R.string.invite);
                viewHolder.binding.button.setTextColor(ContextCompat.getColor(viewHolder.getContext3(), R.color.colorHomePrimary));
            }

            viewHolder.binding.setViewItem(viewItem);
            // Executing the bindings now rather than on the next frame keeps a recycled holder
            // from briefly showing its previous item.
            viewHolder.binding.executePendingBindings();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemGridProfileConnectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_grid_profile_connection, parent, false);
            // Every holder is created with view type 0.
            ProfileConnectionRecyclerView.ProfileConnectionViewHolder holder = new ProfileConnectionViewHolder(binding, 0);
            holder.itemClickListener = this.listener;
            return holder;
        }

        public Adapter(ItemClickListener itemClickListener) {
            this.listener = itemClickListener;
            this.differ = new AsyncListDiffer<>(this, new ProfileConnectionDiffUtil());
        }
    }


    public static class ProfileConnectionViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (this.itemClickListener != null) {
                // Root taps are ignored while the bound item is loading, but button taps are not.
                // In both cases the item sent is read from the root view's tag.
                if (view.getId() == this.binding.getRoot().getId() && !this.viewItem.isLoading()) {
                    ProfileConnectionViewItem viewItem = (ProfileConnectionViewItem) this.itemView.getTag();
                    this.itemClickListener.onItemClicked(view, this.getAdapterPosition(), this.viewType, ViewActionType.CONTACT_ITEM_CLICKED, -1, viewItem);
                } else if (view.getId() == this.binding.button.getId()) {
                    ProfileConnectionViewItem viewItem = (ProfileConnectionViewItem) this.itemView.getTag();
                    this.itemClickListener.onItemClicked(view, this.getAdapterPosition(), this.viewType, ViewActionType.CONTACT_ITEM_BUTTON_CLICKED, -1, viewItem);
                    // The button is swapped for the progress bar right after the action is
                    // reported.
                    this.binding.progressBar.setVisibility(VISIBLE);
                    this.binding.button.setVisibility(INVISIBLE);
                }
            }
        }

        public ProfileConnectionViewItem viewItem;
        public ItemGridProfileConnectionBinding binding;

        public ProfileConnectionViewHolder(ItemGridProfileConnectionBinding binding, int viewType) {
            super(binding.getRoot(), viewType);
            this.binding = binding;
            // Root and button share this listener, and onClick tells them apart by view id.
            binding.getRoot().setOnClickListener(this);
            binding.button.setOnClickListener(this);
        }
    }


    /**
     * Items are matched by connection id and then compared with equals; a matched pair that
     * differs is rebound, and an unmatched item is inserted or removed.
     */
    public static class ProfileConnectionDiffUtil extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            ProfileConnectionViewItem oldItem = (ProfileConnectionViewItem) oldObject;
            ProfileConnectionViewItem newItem = (ProfileConnectionViewItem) newObject;

            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            ProfileConnectionViewItem oldItem = (ProfileConnectionViewItem) oldObject;
            ProfileConnectionViewItem newItem = (ProfileConnectionViewItem) newObject;

            // Requires a non-null id on the old item's connection, since equals is called on it.
            return oldItem.getProfileConnection().getId().equals(newItem.getProfileConnection().getId());
        }
    }
}
