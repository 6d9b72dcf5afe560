/*
 * Connects the new photo status content layout to FragmentPhotoStatusContentNewBinding, using the
 * same slot table and constructor casts as FragmentPhotoStatusContentNewBindingImpl. mapBindings
 * fills 27 slots from idToViewMap. The private constructor hands them to the superclass and clears
 * the root and inner layout tags, then invalidateAll schedules the first rebind. The instance lock
 * guards every read and write of mDirtyFlags.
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

public class FragmentPhotoStatusContentNewBindingLandImpl extends FragmentPhotoStatusContentNewBinding {

    /**
     * Each id has the same slot as in FragmentPhotoStatusContentNewBindingImpl, for example
     * R.id.txt_location at 26. A change to either table must be matched by the constructor indexes
     * that read it.
     */
    public static final SparseIntArray idToViewMap;

    static {
        idToViewMap = new SparseIntArray();
        idToViewMap.put(R.id.fullImageView, 2);
        idToViewMap.put(R.id.thumbImageView, 3);
        idToViewMap.put(R.id.feelingsLayout, 4);
        idToViewMap.put(R.id.loveImageView, 5);
        idToViewMap.put(R.id.laughImageView, 6);
        idToViewMap.put(R.id.wowImageView, 7);
        idToViewMap.put(R.id.sadImageView, 8);
        idToViewMap.put(R.id.progressBar, 9);
        idToViewMap.put(R.id.bottomContainer, 10);
        idToViewMap.put(R.id.totalLikeCommentLayout, 11);
        idToViewMap.put(R.id.totalLikeLayout, 12);
        idToViewMap.put(R.id.totalLikeImageView, 13);
        idToViewMap.put(R.id.totalLikeTextView, 14);
        idToViewMap.put(R.id.totalCommentLayout, 15);
        idToViewMap.put(R.id.totalCommentImageView, 16);
        idToViewMap.put(R.id.totalCommentTextView, 17);
        idToViewMap.put(R.id.recentlyLikeTextView, 18);
        idToViewMap.put(R.id.appBarLayout, 19);
        idToViewMap.put(R.id.btnSave, 20);
        idToViewMap.put(R.id.titleTextView, 21);
        idToViewMap.put(R.id.backButton, 22);
        idToViewMap.put(R.id.imgProfile, 23);
        idToViewMap.put(R.id.txtName, 24);
        idToViewMap.put(R.id.txtStatus, 25);
        idToViewMap.put(R.id.txt_location, 26);
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FragmentPhotoStatusContentNewBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // 27 is 25 mapped ids in slots 2 to 26, plus the root and inner layouts in slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, idToViewMap));
    }

    // Views are indexed as in idToViewMap; index 0 is the root layout, index 1 the untagged inner layout.
    private FragmentPhotoStatusContentNewBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, wowImageView, comes from bindings[7], matching the slot given to
        // R.id.wowImageView above.
        super(bindingComponent, root, 0, (LinearLayout) bindings[19], (ImageView) bindings[22], (LinearLayout) bindings[10], (ImageView) bindings[20], (LinearLayout) bindings[4], (PhotoView) bindings[2], (GlideRoundImageView) bindings[23], (ImageView) bindings[6], (ImageView) bindings[5], (LinearLayout) bindings[1], (GifImageView) bindings[9], (CustomRobotoTextView) bindings[18], (ImageView) bindings[8], (PhotoView) bindings[3], (CustomRobotoTextView) bindings[21], (ImageView) bindings[16], (LinearLayout) bindings[15], (CustomRobotoTextView) bindings[17], (LinearLayout) bindings[11], (ImageView) bindings[13], (LinearLayout) bindings[12], (CustomRobotoTextView) bindings[14], (CustomRobotoTextView) bindings[26], (CustomRobotoTextView) bindings[24], (CustomRobotoTextView) bindings[25], (ImageView) bindings[7]);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // innerLayout is the superclass field just assigned from bindings[1]; its tag is cleared
        // like the root's.
        this.innerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit and requests the first rebind after all fields are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; there are no variables with their own dirty bits.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1L, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags completes the rebind, because no view values depend on variables.
            mDirtyFlags  = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
