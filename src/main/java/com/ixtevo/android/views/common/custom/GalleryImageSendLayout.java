/*
 * Shows a horizontal strip of gallery thumbnails with send, close and open-gallery buttons, built
 * from an inflated layout and backed by an ImageGalleryAdapter. Selection flags live on the
 * adapter's items and counters, while the chosen items are kept in selectedItems. Every button
 * click ends in resetSelection, which clears both and can hide the strip. Options from XML or from
 * the setters must be set before initViews runs, because initViews copies them into the adapter
 * only once.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.debug.ImageToolActivity;
import com.ixtevo.android.controlers.mycircle.adapters.ImageGalleryAdapter;
import com.ixtevo.android.models.common.GalleryItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GalleryImageSendLayout extends LinearLayout implements View.OnClickListener,
        ImageGalleryAdapter.ItemSelectionListenerNew {

    public static final String TAG = GalleryImageSendLayout.class.getSimpleName();
    public RecyclerView recyclerView;
    public ImageView sendButton;
    public ImageView crossButton;
    public ImageView galleryButton;
    public ImageGalleryAdapter adapter;
    public List<GalleryItem> selectedItems = new ArrayList<>();
    public WeakReference<OnClickListener> crossButtonListener;
    public OnClickListener openGalleryClickListener;
    public ImageSendClickListener imageSendListener;
    public Animation scaleAnimation;
    /**
     * Copied into the adapter only by initViews; changing it later through setMultipleSelection
     * leaves the adapter's own flag as it was.
     */
    public boolean multipleSelection;
    public int maxMultipleSelectionSize;
    /**
     * When true, resetSelection sets this view to GONE. The one-argument constructor never reads
     * attributes, so there it stays false, while the XML default is true.
     */
    public boolean autoHide;

    public GalleryImageSendLayout(Context context) {
        super(context);
        initViews(context);
    }

    public GalleryImageSendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews because initViews copies multipleSelection and the
        // maximum into the adapter; in the other order the adapter would get false and 0.
        readAttributes(context, attrs);
        initViews(context);
    }

    public GalleryImageSendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    /**
     * When an attribute is absent the defaults are single selection, a maximum of 0 and auto-hide
     * on. The TypedArray is recycled at the end and must not be read after that.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GalleryImageSendLayout);
        setMultipleSelection(array.getBoolean(2, false));
        setMaxMultipleSelectionSize(array.getInt(1, 0));
        setAutoHide(array.getBoolean(0, true));
        array.recycle();
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.item_send_gallery_layout, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        sendButton = (ImageView) findViewById(R.id.sendButton);
        crossButton = (ImageView) findViewById(R.id.cross);
        galleryButton = (ImageView) findViewById(R.id.galleryButton);
        galleryButton.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        sendButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        // In the layout editor preview no adapter or animation is created, so adapter stays null
        // there.
        if (!isInEditMode()) {
            adapter = new ImageGalleryAdapter(context);
            adapter.multipleSelection = multipleSelection;
            // The adapter reports selection changes back to this view through the
            // ItemSelectionListenerNew interface.
            adapter.selectionListener = this;
            adapter.maxSelection = getMaxMultipleSelectionSize();
            recyclerView.setAdapter(adapter);
            scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_up_down);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sendButton) {
            if (imageSendListener != null && !selectedItems.isEmpty()) {
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "selected item count  @"
                    + selectedItems.size());
                // the image tool screen shows the first selected image and keeps its bitmap
                ImageToolActivity activity = (ImageToolActivity) imageSendListener;
                // The cast requires imageSendListener to be an ImageToolActivity. originalPath is
                // assigned first because both the Glide load and the decode below read the file
                // path from it.
                activity.originalPath = selectedItems.get(0).sdCardPath;
                Glide.with(activity).asDrawable()
                    .load(new File(activity.originalPath))
                    .into(activity.binding.mainImageView);
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that
                // null is then stored as the activity's bitmap.
                activity.bitmap = BitmapFactory.decodeFile(activity.originalPath);
            }
            // Selection is cleared even when nothing was sent, e.g. a tap with no listener set or
            // with an empty list.
            resetSelection();
        }
        else if (view.getId() == R.id.cross) {
            // The listener is held weakly; if its owner has been collected, get() returns null and
            // the click only resets the selection.
            if (crossButtonListener != null && crossButtonListener.get() != null) {
                crossButtonListener.get().onClick(view);
            }
            resetSelection();
        } else if (view.getId() == R.id.galleryButton) {
            if (openGalleryClickListener != null) {
                openGalleryClickListener.onClick(view);
            }
            resetSelection();
        }
    }

    /**
     * Undoes every selection: the flags on all adapter items, the adapter's counters and this
     * view's list, then redraws all rows. It needs a non-null adapter, which initViews creates
     * only outside edit mode.
     */
    public final void resetSelection() {
        List<GalleryItem> items = adapter.items;
        for (int index = 0; index < items.size(); index++) {
            items.get(index).isSelected = false;
        }
        // lastSelectedPosition only tracks the choice in single-selection mode, so it is reset only
        // there.
        if (!adapter.multipleSelection) {
            adapter.lastSelectedPosition = -1;
        }
        adapter.selectedCount = 0;
        // A full refresh is used because the selected state of any row may have changed.
        adapter.notifyDataSetChanged();
        selectedItems.clear();
        if (autoHide)
            setVisibility(GONE);
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly elsewhere or
     * cross clicks stop being forwarded.
     */
    public void setCrossButtonListener(OnClickListener listener) {
        this.crossButtonListener = new WeakReference<>(listener);
    }

    public void setOpenGalleryClickListener(OnClickListener openGalleryClickListener) {
        this.openGalleryClickListener = openGalleryClickListener;
    }

    public void setMultipleSelection(boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
    }

    public int getMaxMultipleSelectionSize() {
        return maxMultipleSelectionSize;
    }

    public void setMaxMultipleSelectionSize(int maxMultipleSelectionSize) {
        this.maxMultipleSelectionSize = maxMultipleSelectionSize;
    }

    public void setImageSendListener(ImageSendClickListener imageSendListener) {
        this.imageSendListener = imageSendListener;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * Declares no methods; onClick uses an implementation only by casting it to ImageToolActivity.
     */
    public interface ImageSendClickListener {
    }
}
