/*
 * Shows gallery images from local file paths in a RecyclerView and lets the user tap them to
 * select or deselect. Selection state lives on each GalleryItem's isSelected flag. The adapter
 * keeps selectedCount and lastSelectedPosition beside that flag. onBindViewHolder only shows the
 * flag, while the holder's click handler changes it. In single mode a new pick clears the earlier
 * one, and in multiple mode maxSelection can cap the count. When a listener is set, each tap also
 * updates its send and gallery buttons and its selectedItems list.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixtevo.android.R;
import com.ixtevo.android.models.common.GalleryItem;
import com.ixtevo.android.views.common.custom.GalleryImageSendLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final Context context;
    public List<GalleryItem> items;
    public ItemSelectionListenerNew selectionListener = null;
    public int lastSelectedPosition = -1;
    public int maxSelection;
    public int selectedCount;
    public boolean multipleSelection;

    /**
     * items is still null when this runs, so the adapter always starts with an empty list and
     * getItemCount returns 0 until that list gets content.
     */
    public ImageGalleryAdapter(Context c)
    {
        if (items != null)
            this.items = items;
        else
            this.items = new ArrayList<>();

        this.context = c;
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        GalleryItemViewHolder holder = (GalleryItemViewHolder) viewHolder;
        GalleryItem item = items.get(position);
        // load the image
        RequestManager requestManager = Glide.with(context);
        // The image is read through Glide from the item's sdCardPath on local storage.
        File file = new File(item.sdCardPath);
        RequestBuilder builder = requestManager.asDrawable();
        builder.load(file);
        builder.into(holder.imageView);
        // is selected ?
        if (item.isSelected) {
            // Holders are recycled, so the overlay is set in both branches; INVISIBLE rather than
            // GONE keeps the overlay's space in the layout.
            holder.selectedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectedLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_image_view, parent, false);
        return new GalleryItemViewHolder(view);
    }

    /**
     * Declares no methods; onClick casts any non-null selectionListener to GalleryImageSendLayout,
     * so only that type can be assigned without a ClassCastException on tap.
     */
    public interface ItemSelectionListenerNew {
    }

    public class GalleryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public ImageView imageView;
        public FrameLayout selectedLayout;

        public GalleryItemViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            selectedLayout = (FrameLayout) itemView.findViewById(R.id.selectedLayout);
        }

        @Override
        public void onClick(View v)
        {
            // Skips taps that arrive while the holder has no adapter position.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            GalleryItem item = items.get(position);
            // Deselecting is allowed even at the limit; the count never drops below zero, and in
            // single mode no position stays remembered.
            if (item.isSelected) {
                // we already selected
                if (selectedCount > 0)
                    --selectedCount;
                item.isSelected = !item.isSelected;
                selectedLayout.setVisibility(View.INVISIBLE);
                if (!multipleSelection)
                    lastSelectedPosition = -1;
            } else if (multipleSelection && maxSelection > 0 && selectedCount == maxSelection) {
                // Reached only in multiple mode with a positive maxSelection. For example, with
                // maxSelection 3 and selectedCount 3, tapping a fourth unselected item shows the
                // hint and returns with nothing changed. A maxSelection of 0 means no cap.
                String suggest = context.getString(R.string.suggestion_max_image_selection, maxSelection);
                Toast.makeText(context, suggest, Toast.LENGTH_LONG).show();
                return;
            } else {
                ++selectedCount;
                item.isSelected = !item.isSelected;
                selectedLayout.setVisibility(View.VISIBLE);
                if (!multipleSelection) {
                    // Single mode example: lastSelectedPosition is 2 and the user taps 5. The
                    // count goes from 1 to 2 above, then item 2 is cleared and the count drops
                    // back to 1. Item 2 is rebound so its overlay hides, and 5 becomes
                    // lastSelectedPosition.
                    if (lastSelectedPosition != position && lastSelectedPosition != -1) {
                        GalleryItem earlier = items.get(lastSelectedPosition);
                        earlier.isSelected = false;
                        --selectedCount;
                        if (selectionListener != null)
                            ((GalleryImageSendLayout) selectionListener).selectedItems.remove(earlier);
                        notifyItemChanged(lastSelectedPosition);
                    }
                    lastSelectedPosition = position;
                }
            }

            // Button state comes from the whole list, not from selectedCount. Every item is
            // scanned, so the send button shows when at least one item is selected and the gallery
            // button shows otherwise.
            if (selectionListener != null) {
                boolean itemSelected = item.isSelected;
                // check is any image is selected
                ArrayList<GalleryItem> selection = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    GalleryItem currItem = items.get(i);
                    if (currItem.isSelected)
                        selection.add(currItem);
                }

                boolean anySelection = selection.size() > 0;
                GalleryImageSendLayout layout = (GalleryImageSendLayout) selectionListener;
                if (anySelection) {
                    layout.sendButton.setVisibility(View.VISIBLE);
                    layout.sendButton.startAnimation(layout.scaleAnimation);
                    layout.galleryButton.setVisibility(View.GONE);
                } else {
                    layout.sendButton.setVisibility(View.INVISIBLE);
                    layout.galleryButton.setVisibility(View.VISIBLE);
                    layout.galleryButton.startAnimation(layout.scaleAnimation);
                }
                // itemSelected holds the flag after the toggle, so the tapped item is added to or
                // removed from the listener's selectedItems to match.
                if (itemSelected) {
                    layout.selectedItems.add(item);
                } else {
                    layout.selectedItems.remove(item);
                }
            }

        }
    }

}
