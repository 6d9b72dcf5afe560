/*
 * Builds the concrete public-circles binding, which nests two included layouts, the options and
 * feed-options bindings, inside its root. The static tables tell ViewDataBinding.mapBindings where
 * each view and each include goes in a 23-slot array. The private constructor passes the slots to
 * the base class and registers the includes as contained bindings. Invalidation, pending checks
 * and execution run on this binding first and then on both includes, while onFieldChange marks a
 * dirty bit when one include reports a change.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AppCustomTabLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityPublicCirclesBindingImpl extends ActivityPublicCirclesBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        // Records that the root (slot 0) includes public_circles_options in slot 1 and
        // public_circles_feed_options in slot 2, each with its layout resource; 23 is the total
        // slot count, matching the mapBindings call.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"public_circles_options", "public_circles_feed_options"}, new int[]{1, 2}, new int[]{R.layout.public_circles_options, R.layout.public_circles_feed_options});
        sViewsWithIds = new SparseIntArray();

        // Plain views with ids take slots 3 to 22, after the root and the two includes.
        sViewsWithIds.put(R.id.rootView, 3);

        sViewsWithIds.put(R.id.appBar, 4);

        sViewsWithIds.put(R.id.toolbar, 5);

        sViewsWithIds.put(R.id.containerToolbar, 6);

        sViewsWithIds.put(R.id.circleImage_toolbar, 7);

        sViewsWithIds.put(R.id.rightSideLayout, 8);

        sViewsWithIds.put(R.id.optionLay_toolbar, 9);

        sViewsWithIds.put(R.id.circleNameTitle, 10);

        sViewsWithIds.put(R.id.detailContainer, 11);

        sViewsWithIds.put(R.id.circleImageBackground, 12);

        sViewsWithIds.put(R.id.circleName, 13);

        sViewsWithIds.put(R.id.memberCount, 14);

        sViewsWithIds.put(R.id.description, 15);

        sViewsWithIds.put(R.id.navIcon, 16);

        sViewsWithIds.put(R.id.optionIv, 17);

        sViewsWithIds.put(R.id.tabLayoutCircle, 18);

        sViewsWithIds.put(R.id.pager, 19);

        sViewsWithIds.put(R.id.feelingsLayout, 20);

        sViewsWithIds.put(R.id.joinButton, 21);

        sViewsWithIds.put(R.id.commentContainer, 22);

    }

    public ActivityPublicCirclesBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 23, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once so they can be handed to the super constructor
    private ActivityPublicCirclesBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per include; they match case 0
        // (options) and case 1 (feed options) in onFieldChange.
        super(_bindingComponent, _root, 2
                , (AppBarLayout) bindings[4]
                , (ImageView) bindings[12]
                , (GlideRoundImageView) bindings[7]
                , (CustomRobotoTextView) bindings[13]
                , (CustomRobotoTextView) bindings[10]
                , (FrameLayout) bindings[22]
                , (RelativeLayout) bindings[6]
                , (CustomRobotoTextView) bindings[15]
                , (LinearLayout) bindings[11]
                , (PublicCirclesFeedOptionsBinding) bindings[2]
                , (CustomFeelingsLayout) bindings[20]
                , (CustomRobotoTextView) bindings[21]
                , (FrameLayout) bindings[0]
                , (CustomRobotoTextView) bindings[14]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[9]
                , (PublicCirclesOptionsBinding) bindings[1]
                , (ViewPager) bindings[19]
                , (LinearLayout) bindings[8]
                , (CoordinatorLayout) bindings[3]
                , (AppCustomTabLayout) bindings[18]
                , (Toolbar) bindings[5]
        );

        // setContainedBinding makes this binding the container of each include; the null checks
        // skip an include whose slot came back empty.
        if (this.feedOptionsBinding != null) {
            setContainedBinding(this.feedOptionsBinding);
        }
        this.rootLayout.setTag(null);
        if (this.optionsBinding != null) {
            setContainedBinding(this.optionsBinding);
        }
        _root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // This layout binds no expressions of its own, so executing means clearing the flags and
        // then letting each include run its own pending bindings.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(optionsBinding);
        executeBindingsOn(feedOptionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding, so a caller checking
        // only the parent still sees a stale include.
        if (optionsBinding.hasPendingBindings()) {
            return true;
        }
        if (feedOptionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (value 4) is the full-invalidation mark, above bits 0 and 1 that onFieldChange
            // uses for the two includes; the includes are invalidated too before one rebind is
            // requested.
            this.dirtyFlags = 1L << 2;
        }
        optionsBinding.invalidateAll();
        feedOptionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // localFieldId picks the include and fieldId 0 means the whole include changed. For
        // example, localFieldId 1 with fieldId 0 ORs in 2, setting bit 1, and returns true, while
        // any other fieldId or id leaves the flags alone and returns false.
        switch (localFieldId) {
            case 0:
                // the changed object has to be the options include
                PublicCirclesOptionsBinding changedOptions = (PublicCirclesOptionsBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L << 0;
                        result = true;
                    }
                }
                break;
            case 1:
                // the changed object has to be the feed options include
                PublicCirclesFeedOptionsBinding changedFeedOptions = (PublicCirclesFeedOptionsBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        result = true;
                    }
                }
                break;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
