/*
 * Shows a gallery grid with fixed tiles ahead of the pictures: a camera tile at position 0, a
 * permission tile at position 1 while permissionGranted is false, then one tile per GalleryItem.
 * Each holder reports clicks back to this adapter, which subtracts the number of fixed tiles from
 * the position before passing it to the outer listener, so the listener gets a picture index. With
 * permission granted the camera arrives as -1; without it the camera arrives as -2 and the
 * permission tile as -1. Pictures are loaded from their file paths with Glide.
 */
package com.ixtevo.android.controlers.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.common.listeners.ItemClickListener;
import com.ixtevo.android.databinding.ItemCameraSelectBinding;
import com.ixtevo.android.databinding.ItemGalleryPictureBinding;
import com.ixtevo.android.databinding.ItemPermissionBinding;
import com.ixtevo.android.models.common.GalleryItem;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter implements ItemClickListener {

    /**
     * Items may be null, and the count then covers only the fixed tiles.
     */
    public List<GalleryItem> items = null;
    /**
     * Toggling this shifts every picture position by one, so the adapter must be notified
     * afterwards for counts and offsets to agree with what is on screen.
     */
    public boolean permissionGranted;
    public ItemClickListener listener;

    public GalleryAdapter(List<GalleryItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onItemClick(View v, int position, int type) {
        // Example: without permission, the picture at adapter position 2 becomes index 0; with
        // permission, position 1 becomes index 0.
        if (permissionGranted) {
            // Only the camera item precedes the pictures; otherwise the permission item does too
            position--;
        } else {
            position -= 2;
        }
        if (listener != null) {
            listener.onItemClick(v, position, type);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 items without permission give 10 + 1 + 1 = 12 tiles; with items null the
        // count is 2, or 1 once permission is granted.
        return items != null ? items.size() + 1 + (permissionGranted ? 0 : 1) : 1 + (permissionGranted ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the camera, 3 is the permission tile and 2 is a picture; these codes match the
        // ones given to each holder's base constructor.
        if (position == 0)
            return 1;
        else if (position == 1 && !permissionGranted)
            return 3;
        return 2;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        BaseTypeViewHolder baseTypeViewHolder = (BaseTypeViewHolder) holder;
        if (baseTypeViewHolder instanceof GalleryItemViewHolder) {
            // Applies the same offset as onItemClick; camera and permission holders need no
            // binding and are skipped.
            GalleryItem item = items.get(position - (permissionGranted ? 1 : 2));
            GalleryItemViewHolder galleryItemViewHolder = (GalleryItemViewHolder) baseTypeViewHolder;
            RequestManager requestManager = Glide.with(galleryItemViewHolder.getContext3());
            RequestBuilder fullImageRequest = requestManager.asDrawable();
            fullImageRequest.load(new File(item.sdCardPath));
            // RESOURCE disk caching stores the decoded result rather than the source file, and the
            // light gray color is shown if the file cannot be loaded.
            RequestBuilder optionsRequest = fullImageRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.color.light_gray_color));
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            transitionOptions.crossFade();
            // The image cross-fades in when the load completes instead of appearing abruptly.
            optionsRequest.transition(transitionOptions);
            optionsRequest.into(galleryItemViewHolder.binding.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for any type other than 1, 2 or 3, but getItemViewType only produces those
        // three.
        BaseTypeViewHolder holder = null;
        if (viewType == 1) {
            ItemCameraSelectBinding cameraSelectBinding = DataBindingUtil.inflate(inflater, R.layout.item_camera_select, parent, false);
            // Each holder reports to this adapter rather than to the outer listener, so every
            // click passes through the offset in onItemClick.
            holder = new CameraItemViewHolder(cameraSelectBinding);
            ((CameraItemViewHolder) holder).listener = this;
        } else if (viewType == 2) {
            ItemGalleryPictureBinding galleryPictureBinding = DataBindingUtil.inflate(inflater, R.layout.item_gallery_picture, parent, false);
            holder = new GalleryItemViewHolder(galleryPictureBinding);
            ((GalleryItemViewHolder) holder).listener = this;
        } else if (viewType == 3) {
            ItemPermissionBinding permissionBinding = DataBindingUtil.inflate(inflater, R.layout.item_permission, parent, false);
            holder = new PermissionItemViewHolder(permissionBinding);
            ((PermissionItemViewHolder) holder).listener = this;
        }
        return holder;
    }

    public static class PermissionItemViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
        public ItemClickListener listener;

        public PermissionItemViewHolder(@androidx.annotation.NonNull ItemPermissionBinding binding) {
            // The code 3 matches getItemViewType's permission tile, and the whole root view is
            // clickable.
            super(binding.getRoot(), 3);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition gives the tile's current adapter position, which onItemClick
                // then converts.
                listener.onItemClick(view, getAdapterPosition(), viewType);
            }
        }
    }

    public static class CameraItemViewHolder extends BaseTypeViewHolder implements View.OnClickListener {

        public ItemClickListener listener;

        public CameraItemViewHolder(@androidx.annotation.NonNull ItemCameraSelectBinding binding) {
            // The code 1 matches getItemViewType's camera tile at position 0.
            super(binding.getRoot(), 1);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition(), viewType);
            }
        }
    }

    public static class GalleryItemViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
        public ItemGalleryPictureBinding binding;
        public ItemClickListener listener;

        public GalleryItemViewHolder(@androidx.annotation.NonNull ItemGalleryPictureBinding binding) {
            // The code 2 matches getItemViewType's picture tiles, and the binding is kept so
            // onBindViewHolder can load into its image view.
            super(binding.getRoot(), 2);
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition(), viewType);
            }
        }
    }
}
