/*
 * Connects the photo status content layout to FragmentPhotoStatusContentBinding using its own slot
 * numbering. mapBindings fills a 21-slot array from idToViewMap, and the private constructor
 * passes those slots to the superclass in the same parameter order that
 * FragmentPhotoStatusContentBindingImpl uses. mDirtyFlags, guarded by the instance lock, is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings, which sets no view
 * values.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

public class FragmentPhotoStatusContentBindingLandImpl extends FragmentPhotoStatusContentBinding {

    /**
     * Compared with FragmentPhotoStatusContentBindingImpl, btnSave and the two total-comment views
     * take slots 4 to 6, and the four feeling images move to slots 7 to 10. Slots 1 to 3 and 11 to
     * 20 are the same in both.
     */
    public static final SparseIntArray idToViewMap;

    static {
        idToViewMap = new SparseIntArray();
        idToViewMap.put(R.id.fullImageView, 1);
        idToViewMap.put(R.id.thumbImageView, 2);
        idToViewMap.put(R.id.feelingsLayout, 3);
        idToViewMap.put(R.id.btnSave, 4);
        idToViewMap.put(R.id.totalCommentImageView, 5);
        idToViewMap.put(R.id.totalCommentTextView, 6);
        idToViewMap.put(R.id.loveImageView, 7);
        idToViewMap.put(R.id.laughImageView, 8);
        idToViewMap.put(R.id.wowImageView, 9);
        idToViewMap.put(R.id.sadImageView, 10);
        idToViewMap.put(R.id.progressBar, 11);
        idToViewMap.put(R.id.bottomContainer, 12);
        idToViewMap.put(R.id.imgProfile, 13);
        idToViewMap.put(R.id.txtName, 14);
        idToViewMap.put(R.id.txtStatus, 15);
        idToViewMap.put(R.id.txt_location, 16);
        idToViewMap.put(R.id.appBarLayout, 17);
        idToViewMap.put(R.id.backButton, 18);
        idToViewMap.put(R.id.titleTextView, 19);
        idToViewMap.put(R.id.infoImageView, 20);
    }

    /**
     * -1L flags everything dirty until the constructor's invalidateAll sets 0x1L.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FragmentPhotoStatusContentBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, idToViewMap));
    }

    // Views are indexed as in idToViewMap; index 0 is the root layout.
    private FragmentPhotoStatusContentBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes here follow this class's table. For example, the tenth argument, loveImageView,
        // is bindings[7], whereas FragmentPhotoStatusContentBindingImpl reads bindings[4] for it.
        super(bindingComponent, root, 0, (LinearLayout) bindings[17], (ImageView) bindings[18], (LinearLayout) bindings[12], (ImageView) bindings[4], (LinearLayout) bindings[3], (PhotoView) bindings[1], (GlideRoundImageView) bindings[13], (ImageView) bindings[20], (ImageView) bindings[8], (ImageView) bindings[7], (GifImageView) bindings[11], (ImageView) bindings[10], (PhotoView) bindings[2], (CustomRobotoTextView) bindings[19], (ImageView) bindings[5], (CustomRobotoTextView) bindings[6], (CustomRobotoTextView) bindings[16], (CustomRobotoTextView) bindings[14], (CustomRobotoTextView) bindings[15], (ImageView) bindings[9]);
        this.rootLayout = ((FrameLayout) bindings[0]);
        // Clears the root layout's tag once the view has been located.
        this.rootLayout.setTag(null);
        // Registers the binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set; no variable has a dirty bit of its own.
            mDirtyFlags = 0x1L;
        }

        // Runs outside the synchronized block and asks ViewDataBinding to schedule
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // No fields are observed, so there is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags  = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
