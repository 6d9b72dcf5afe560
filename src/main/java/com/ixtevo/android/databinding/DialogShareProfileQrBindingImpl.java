/*
 * Binds a dialog whose root LinearLayout wraps one included share-profile QR layout, and forwards
 * a ProfileQRCodeViewModel into that child binding. Setters and child change callbacks only raise
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes the view model down when needed. Lifecycle owner, invalidation and
 * pending checks are all passed on to the child, so the two bindings rebind together.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixtevo.android.BR;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel;

public class DialogShareProfileQrBindingImpl extends DialogShareProfileQrBinding {

    /**
     * Describes the include: the view in binding slot 0 holds the layout_share_profile_qr_code
     * include, and its binding goes into slot 1. The size 2 matches the slot count given to
     * mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_share_profile_qr_code"},
            new int[] {1},
            new int[] {R.layout.layout_share_profile_qr_code});
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root into 2 slots, slot 0 the root LinearLayout and slot 1 the included
     * child binding, and hands them to the private constructor.
     */
    public DialogShareProfileQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private DialogShareProfileQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.ixtevo.android.databinding.LayoutShareProfileQrCodeBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the child as contained in this binding; it must run after super has stored
        // shareProfileQrCodeLayout and before invalidateAll below touches the child.
        setContainedBinding(this.shareProfileQrCodeLayout);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit 0x4 and
        // schedules the first pass, which pushes the current viewModel into the child.
        invalidateAll();
    }

    /**
     * Reports pending work if this binding's own flags are nonzero; otherwise it reports whether
     * the included child still has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            if (shareProfileQrCodeLayout.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    /**
     * Sets only the full-rebind bit, which the 0x6 mask in executeBindings matches, and
     * invalidates the child as well so both redo all their bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        shareProfileQrCodeLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the same owner to the child so both bindings use it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareProfileQrCodeLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model first, then raises bit 0x2 under the lock so executeBindings sees it,
     * and schedules a rebind. Setting the same instance again still triggers a pass.
     */
    @Override
    public void setViewModel(ProfileQRCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /**
     * Field 0 is the included binding. Only a change reported for BR._all raises bit 0x1 and
     * returns true; any other field id or local field returns false and leaves the flags
     * untouched.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                LayoutShareProfileQrCodeBinding shareProfileQrCodeLayout = (LayoutShareProfileQrCodeBinding) object;
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter called meanwhile sets fresh bits for
     * the next pass instead of being lost. Mask 0x6 covers the viewModel bit and the full-rebind
     * bit, so a change reported only by the child (0x1) skips setViewModel. For example, after
     * setViewModel the flags are 0x2, 0x2 & 0x6 = 0x2, and the model is forwarded. The child is
     * executed on every pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x6L) != 0) {
                shareProfileQrCodeLayout.setViewModel(viewModel);
        }
        executeBindingsOn(shareProfileQrCodeLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareProfileQrCodeLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the BR.viewModel id, casting the value to ProfileQRCodeViewModel, which
        // throws ClassCastException for another type. Other ids return false and change nothing.
        boolean variableSet = true;
        if (com.ixtevo.android.BR.viewModel == variableId) {
            setViewModel((com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
