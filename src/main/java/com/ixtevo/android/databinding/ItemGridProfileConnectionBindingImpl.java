/*
 * Binds a ProfileConnectionViewItem to a grid card. The label shows the connection's name, and the
 * loading flag decides whether the button or the progress bar is visible. Setters and
 * invalidateAll record dirty bits and request a rebind. executeBindings later takes and clears
 * those bits under the lock, reads the item once and pushes the name and both visibilities to the
 * views. With no item set, every read falls back to null or false, so the label is blank and the
 * button shows.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.ixtevo.android.R;

public class ItemGridProfileConnectionBindingImpl extends ItemGridProfileConnectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the profile image is located by id, at slot 4. mapBindings finds the other bound
        // views through their layout tags, five slots in all.
        sViewsWithIds.put(R.id.profileImageView, 4);
    }
    // views
    public final androidx.cardview.widget.CardView mboundView0;

    // bit 0: viewItem changed, bit 1: everything invalidated
    public long mDirtyFlags = -1L;

    public ItemGridProfileConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemGridProfileConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. Slots 2, 1, 4 and 3 are the button, label, profile image and progress
        // bar.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        this.progressBar.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with bit 1 and schedules the first pass, so every view is
        // set even before an item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewItem(com.ixtevo.android.models.mycircle.ProfileConnectionViewItem ViewItem) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mViewItem = ViewItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter called during this pass
        // marks its bit for the next pass instead of having it cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewItemProfileConnectionName = null;
        boolean viewItemIsLoading = false;
        com.ixtevo.android.models.mycircle.ProfileConnectionViewItem viewItem = mViewItem;
        com.ixtevo.android.models.common.ProfileConnection viewItemProfileConnection = null;
        int viewVISIBLEViewItemIsLoading = 0;
        int viewINVISIBLEViewItemIsLoading = 0;

        // Mask 0x3 matches a new item (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewItem != null) {
                    // read viewItem.isLoading()
                    viewItemIsLoading = viewItem.isLoading();
                    // read viewItem.profileConnection
                    viewItemProfileConnection = viewItem.getProfileConnection();
                }
            // The higher bits set here only record which branch this pass took; nothing below
            // reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewItemIsLoading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x4L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x8L;
                }
            }
                if (viewItemProfileConnection != null) {
                    // read viewItem.profileConnection.name
                    viewItemProfileConnectionName = viewItemProfileConnection.getName();
                }


                // read (viewItem.isLoading()) ? INVISIBLE : VISIBLE
                viewINVISIBLEViewItemIsLoading = ((viewItemIsLoading) ? (View.INVISIBLE) : (View.VISIBLE));
                // read (viewItem.isLoading()) ? VISIBLE : INVISIBLE
                viewVISIBLEViewItemIsLoading = ((viewItemIsLoading) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Example: isLoading true gives the button INVISIBLE and the progress bar VISIBLE, and
        // false gives the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setVisibility(viewINVISIBLEViewItemIsLoading);
            // A null name, from a missing item or connection, leaves the label blank;
            // TextViewBindingAdapter.setText skips the call when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewItemProfileConnectionName);
            this.progressBar.setVisibility(viewVISIBLEViewItemIsLoading);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.ixtevo.android.BR.viewItem == variableId) {
            setViewItem((com.ixtevo.android.models.mycircle.ProfileConnectionViewItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
