/*
 * Fills a feed tile card from a FeedContent: the title, subtitle, description and instruction
 * texts with their colours, the instruction button background, and a background image loaded with
 * Glide. setFeedContent stores the content, marks bit 0x1 dirty and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings takes and clears the flags under the lock and
 * redraws every view when either bit is set. When the matching part of the content is null, empty
 * or unparsable, each view falls back to an empty text, a default colour or a plain background, so
 * a reused tile never keeps values from earlier content.
 */
package com.ixtevo.android.databinding;

import android.graphics.Color;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.home.FeedAction;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedTileBackground;
import com.ixtevo.android.models.home.FeedTitle;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.utilities.UtilCommon;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class TemplateTwentyEightBindingImpl extends TemplateTwentyEightBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image frame needs an id here. Slots 1 to 5 are the tagged bound views and slot
        // 0 the card root, which gives the seven slots mapped below.
        sViewsWithIds.put(R.id.imagelay, 6);
    }
    // views
    public final CardView mboundView0;

    public TemplateTwentyEightBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TemplateTwentyEightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (SelectableRoundedImageView) bindings[1]
            , (FrameLayout) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.instructionTextView.setTag(null);
        this.backgroundImage.setTag(null);
        this.descriptionTextView.setTag(null);
        // The card root has no field in the parent class, so it is kept here.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitleTextView.setTag(null);
        this.titleTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh, and executeBindings treats it like a content change
                // because it tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFeedContent(FeedContent FeedContent) {
        this.mFeedContent = FeedContent;
        synchronized(this) {
            // Setting 0x1 under the lock merges it with any pending flag, so one executeBindings
            // covers both; for example, right after construction the flags are 0x2 and this call
            // makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of the change before the rebind is queued.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the shared flags in one locked step means a setFeedContent
            // arriving during the bind sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The content is read once into a local, so every view in this pass is filled from the
        // same object.
        FeedContent feedContent = mFeedContent;

        if ((dirtyFlags & 0x3L) != 0) {
            // the public group visit action gets the green button
            if (feedContent != null) {
                // Null content, a null action, an empty action id or any other id all give the
                // default life feed button.
                FeedAction feedAction = feedContent.Action;
                if (feedAction != null && !UtilCommon.isEmpty(feedAction.ActionID)) {
                    if (feedContent.Action.ActionID.equals("FA_VISIT_PUBLIC_GROUP")) {
                        instructionTextView.setBackgroundResource(R.drawable.round_button_green);
                    } else {
                        instructionTextView.setBackgroundResource(R.drawable.round_button_life_feed);
                    }
                } else {
                    instructionTextView.setBackgroundResource(R.drawable.round_button_life_feed);
                }
            } else {
                instructionTextView.setBackgroundResource(R.drawable.round_button_life_feed);
            }

            FeedTitle instructionTitle;
            // Texts are set to an empty string rather than left alone, so a reused tile does not
            // show the previous item's text.
            if (feedContent != null && (instructionTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(instructionTitle.InstructionText)) {
                instructionTextView.setText(feedContent.Tittle.InstructionText);
            } else {
                instructionTextView.setText("");
            }
            // colours that cannot be parsed fall back to the default text colour
            FeedTitle instructionColorTitle;
            if (feedContent != null && (instructionColorTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(instructionColorTitle.InstructionTextColor)) {
                try {
                    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB": "#1E88E5"
                    // parses, while "1E88E5" without the hash throws and lands in the catch.
                    instructionTextView.setTextColor(Color.parseColor(feedContent.Tittle.InstructionTextColor));
                } catch (IllegalArgumentException e) {
                    instructionTextView.setTextColor(ResourcesCompat.getColor(instructionTextView.getResources(), R.color.prussian_blue_100, null));
                }
            } else {
                instructionTextView.setTextColor(ResourcesCompat.getColor(instructionTextView.getResources(), R.color.prussian_blue_100, null));
            }

            // Clearing cancels any Glide request still running for this view, so a load for
            // earlier content cannot finish into it later.
            Glide.with(backgroundImage).clear(backgroundImage);
            // Resource 0 removes the old drawable, leaving only the background colour visible
            // until the new image arrives.
            backgroundImage.setImageResource(0);
            FeedTileBackground tileBackground;
            ArrayList<ImageResource> imageResources;
            // Only the first image resource is used; for an empty list or any null part the view
            // keeps just the fixed fallback colour. With ResourceImage "a.png", or the same name
            // already prefixed by PUBLIC_IMAGE_URL, the loaded address is PUBLIC_IMAGE_URL
            // followed by "a.png" either way, and Glide gives up after 45000 ms.
            if (feedContent != null && (tileBackground = feedContent.TittleBackground) != null
                    && (imageResources = tileBackground.ImageResourceList) != null && imageResources.size() > 0) {
                // The offline colour is painted behind the image, so it shows while the image
                // loads.
                if (!UtilCommon.isEmpty(feedContent.TittleBackground.ImageResourceList.get(0).OfflineBackColor)) {
                    try {
                        backgroundImage.setBackgroundColor(Color.parseColor(feedContent.TittleBackground.ImageResourceList.get(0).OfflineBackColor));
                    } catch (IllegalArgumentException e) {
                        // An unparsable offline colour falls back to the same constant as a
                        // missing one.
                        backgroundImage.setBackgroundColor(-3355444);
                    }
                } else {
                    backgroundImage.setBackgroundColor(-3355444);
                }
                // strip the base URL if present so it is not prefixed twice
                Glide.with(backgroundImage)
                        .load(Uri.parse(Constants.PUBLIC_IMAGE_URL
                        + feedContent.TittleBackground.ImageResourceList.get(0).ResourceImage
                        .replace(Constants.PUBLIC_IMAGE_URL, ""))).apply(new RequestOptions().timeout(45000)).into(backgroundImage);
            } else {
                backgroundImage.setBackgroundColor(-3355444);
            }

            FeedTitle descriptionTitle;
            // The description, subtitle and title below follow the instruction text's pattern:
            // empty text when missing, and prussian_blue_100 when the colour is missing or cannot
            // be parsed.
            if (feedContent != null && (descriptionTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(descriptionTitle.DescriptionText)) {
                descriptionTextView.setText(feedContent.Tittle.DescriptionText);
            } else {
                descriptionTextView.setText("");
            }
            FeedTitle descriptionColorTitle;
            if (feedContent != null && (descriptionColorTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(descriptionColorTitle.DescriptionTextColor)) {
                try {
                    descriptionTextView.setTextColor(Color.parseColor(feedContent.Tittle.DescriptionTextColor));
                } catch (IllegalArgumentException e) {
                    descriptionTextView.setTextColor(ResourcesCompat.getColor(descriptionTextView.getResources(), R.color.prussian_blue_100, null));
                }
            } else {
                descriptionTextView.setTextColor(ResourcesCompat.getColor(descriptionTextView.getResources(), R.color.prussian_blue_100, null));
            }

            FeedTitle subTitleTitle;
            if (feedContent != null && (subTitleTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(subTitleTitle.SubTitleText)) {
                subTitleTextView.setText(feedContent.Tittle.SubTitleText);
            } else {
                subTitleTextView.setText("");
            }
            FeedTitle subTitleColorTitle;
            if (feedContent != null && (subTitleColorTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(subTitleColorTitle.SubTitleTextColor)) {
                try {
                    subTitleTextView.setTextColor(Color.parseColor(feedContent.Tittle.SubTitleTextColor));
                } catch (IllegalArgumentException e) {
                    subTitleTextView.setTextColor(ResourcesCompat.getColor(subTitleTextView.getResources(), R.color.prussian_blue_100, null));
                }
            } else {
                subTitleTextView.setTextColor(ResourcesCompat.getColor(subTitleTextView.getResources(), R.color.prussian_blue_100, null));
            }

            FeedTitle titleTextTitle;
            if (feedContent != null && (titleTextTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(titleTextTitle.TitleText)) {
                titleTextView.setText(feedContent.Tittle.TitleText);
            } else {
                titleTextView.setText("");
            }
            FeedTitle titleColorTitle;
            if (feedContent != null && (titleColorTitle = feedContent.Tittle) != null
                    && !UtilCommon.isEmpty(titleColorTitle.TitleTextColor)) {
                try {
                    titleTextView.setTextColor(Color.parseColor(feedContent.Tittle.TitleTextColor));
                } catch (IllegalArgumentException e) {
                    titleTextView.setTextColor(ResourcesCompat.getColor(titleTextView.getResources(), R.color.prussian_blue_100, null));
                }
            } else {
                titleTextView.setTextColor(ResourcesCompat.getColor(titleTextView.getResources(), R.color.prussian_blue_100, null));
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than feedContent so the caller can tell the variable was
        // not taken; the value is cast to FeedContent.
        if (com.ixtevo.android.BR.feedContent == variableId) {
            setFeedContent((FeedContent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
