/*
 * Concrete binding for the profile QR code layout. It locates the views once, wires four click
 * listeners to the view model, and forwards the view model, the lifecycle owner and invalidation
 * to the included QR item binding. State lives in mDirtyFlags under the instance lock: setters and
 * invalidateAll set bits and request a rebind, and executeBindings later takes the bits, clears
 * them and applies only the work they mark. _internalCallbackOnClick reads the current view model
 * at click time, so listeners installed once still reach a replaced view model.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class FragmentProfileQrCodeBindingImpl extends FragmentProfileQrCodeBinding implements com.ixtevo.android.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 10 slots. Slot 1, the CardView, contains the item_qr_code include, and
        // that include's binding is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"item_qr_code"},
            new int[] {6},
            new int[] {com.ixtevo.android.R.layout.item_qr_code});
        // These views are found by id rather than by binding tag: the toolbar, title and warning
        // view land in slots 7, 8 and 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.titleTextView, 8);
        sViewsWithIds.put(R.id.networkRefresher, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final ItemQrCodeBinding qrCode;
    // listeners
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public FragmentProfileQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentProfileQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.AppWarningView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the tag each tagged view carried, which mapBindings used to place it in the
        // array.
        this.qrCard.setTag(null);
        this.qrCodeImage.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrCode = (com.ixtevo.android.databinding.ItemQrCodeBinding) bindings[6];
        // Registers the included QR item binding as a child of this one. The overrides below also
        // pass invalidation, the pending check and the lifecycle owner to it explicitly.
        setContainedBinding(this.qrCode);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so it can be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback3 = new com.ixtevo.android.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.ixtevo.android.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.ixtevo.android.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixtevo.android.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2, so the first executeBindings both pushes the view model and installs the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so a pending 0x1 is
                // dropped. That is harmless: 0x2 passes the 0x3 mask in executeBindings and still
                // pushes the view model.
                mDirtyFlags = 0x2L;
        }
        qrCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here. Callers waiting for a
        // settled view therefore also wait for the QR item.
        if (qrCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the binding id of the viewModel variable
        if (17 == variableId) {
            setViewModel((com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs in the view model bit, so an outstanding 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.qrCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter called during this pass then sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = this.viewModel;
        // Example: after setViewModel alone the flags are 0x1. Since 0x1 & 0x3 is 1, the view
        // model is passed down; since 0x1 & 0x2 is 0, the listeners are left as they are. After
        // invalidateAll the flags are 0x2, and both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
                this.qrCode.setViewModel(viewModel);
        }
        // Listeners are set only on full invalidation because they never change; each one looks up
        // the view model when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.qrCodeImage.setOnClickListener(mCallback3);
            this.logoImage.setOnClickListener(mCallback4);
            this.primaryText.setOnClickListener(mCallback1);
            this.secondaryText.setOnClickListener(mCallback2);
        }
        // Runs the included binding's pending work as part of this same pass.
        executeBindingsOn(qrCode);
    }
    // callback impls
    // The QR image and the two texts raise the view model's open event, the logo its share event;
    // the fragment checks the storage permission before acting on either.
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before any view model is set, or after it is set to null, does nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.openProfile();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.share();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openProfile();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openProfile();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
