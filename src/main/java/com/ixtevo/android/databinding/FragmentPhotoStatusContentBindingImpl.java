/*
 * Connects the photo status content layout to FragmentPhotoStatusContentBinding.
 * ViewDataBinding.mapBindings fills a 21-slot array through idToViewMap, and the private
 * constructor casts the slots into the superclass constructor's parameters. A single dirty-flag
 * word, accessed under the instance lock, records whether a rebind is pending. executeBindings
 * only clears it, because nothing is bound to variables.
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

public class FragmentPhotoStatusContentBindingImpl extends FragmentPhotoStatusContentBinding {

    /**
     * This numbering differs from FragmentPhotoStatusContentBindingLandImpl's: loveImageView is
     * slot 4 here and slot 7 there, so the constructor indexes below hold for this table only.
     */
    public static final SparseIntArray idToViewMap;

    static {
        idToViewMap = new SparseIntArray();
        idToViewMap.put(R.id.fullImageView, 1);
        idToViewMap.put(R.id.thumbImageView, 2);
        idToViewMap.put(R.id.feelingsLayout, 3);
        idToViewMap.put(R.id.loveImageView, 4);
        idToViewMap.put(R.id.laughImageView, 5);
        idToViewMap.put(R.id.wowImageView, 6);
        idToViewMap.put(R.id.sadImageView, 7);
        idToViewMap.put(R.id.btnSave, 8);
        idToViewMap.put(R.id.totalCommentImageView, 9);
        idToViewMap.put(R.id.totalCommentTextView, 10);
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

    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FragmentPhotoStatusContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 slots: 20 mapped ids in slots 1 to 20, plus slot 0 for the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, idToViewMap));
    }

    // Views are indexed as in idToViewMap; index 0 is the root layout.
    private FragmentPhotoStatusContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the fourth argument is
        // bindings[8], which is btnSave in this table, while
        // FragmentPhotoStatusContentBindingLandImpl passes bindings[4] for the same view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[17], (ImageView) bindings[18], (LinearLayout) bindings[12], (ImageView) bindings[8], (LinearLayout) bindings[3], (PhotoView) bindings[1], (GlideRoundImageView) bindings[13], (ImageView) bindings[20], (ImageView) bindings[5], (ImageView) bindings[4], (GifImageView) bindings[11], (ImageView) bindings[7], (PhotoView) bindings[2], (CustomRobotoTextView) bindings[19], (ImageView) bindings[9], (CustomRobotoTextView) bindings[10], (CustomRobotoTextView) bindings[16], (CustomRobotoTextView) bindings[14], (CustomRobotoTextView) bindings[15], (ImageView) bindings[6]);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests the first rebind once all views are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, since both -1L and 0x1L are
            // nonzero.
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
            // Resetting the flags is the whole rebind; there are no view values to compute.
            mDirtyFlags  = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
