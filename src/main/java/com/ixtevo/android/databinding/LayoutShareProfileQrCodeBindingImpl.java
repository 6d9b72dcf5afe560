/*
 * Binds a ProfileQRCodeViewModel to the share-profile-QR layout. The view model's three LiveData
 * values (QR info, profile and user name) occupy local fields 0 to 2, and onFieldChange turns a
 * change in any of them into one bit of mDirtyFlags. setViewModel sets bit 3 and invalidateAll
 * sets bit 4. executeBindings takes and clears the bits under the lock and re-reads only the
 * LiveData whose own bit, bit 3 or bit 4 is set, re-registering observers on them. It then pushes
 * the new values into the profile image, QR image and info text.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class LayoutShareProfileQrCodeBindingImpl extends LayoutShareProfileQrCodeBinding  {

    /**
     * Only views with no bound value are looked up by id, at slots 4 to 6. Slots 1 to 3 hold the
     * bound QR image, profile image and info text, and slot 0 holds the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.cardView2, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.imageView28, 5);
        sViewsWithIds.put(com.ixtevo.android.R.id.imageView27, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutShareProfileQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         // Seven slots: the root, the three bound views and the three ids above.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LayoutShareProfileQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one observer slot for each LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The bound views and the root have their tags cleared here; the id-only views keep
        // theirs.
        this.profileImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrCodeImage.setTag(null);
        this.infoText.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, since bit 4 alone is in every mask
                // in executeBindings and so selects every branch.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in all three masks, so a new view model causes all three LiveData to be
            // read again and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        // requestRebind schedules executeBindings instead of running it immediately, so several
        // setter calls in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // QR info, 1 for profile and 2 for user name. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrInfo((androidx.lifecycle.MediatorLiveData<com.ixtevo.android.models.common.QRInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelProfile((androidx.lifecycle.MutableLiveData<com.ixtevo.android.models.common.Profile>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 when the QR info LiveData reports a change, which arrives with fieldId 0.
     * Returning true tells the base class that a rebind is needed; any other fieldId is ignored.
     */
    private boolean onChangeViewModelQrInfo(androidx.lifecycle.MediatorLiveData<com.ixtevo.android.models.common.QRInfo> ViewModelQrInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the QR info handler, for the profile LiveData on bit 1.
     */
    private boolean onChangeViewModelProfile(androidx.lifecycle.MutableLiveData<com.ixtevo.android.models.common.Profile> ViewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern again, for the user name LiveData on bit 2.
     */
    private boolean onChangeViewModelUserName(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared together under the lock, so a change that lands during this
        // pass sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps all three branches working with the same view model even if
        // setViewModel runs meanwhile.
        com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGetValue = null;
        android.graphics.Bitmap viewModelQrInfoGetValueQrCode = null;
        com.ixtevo.android.models.common.QRInfo viewModelQrInfoGetValue = null;
        androidx.lifecycle.LiveData<com.ixtevo.android.models.common.QRInfo> viewModelQrInfo = null;
        com.ixtevo.android.models.common.Profile viewModelProfileGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserName = null;
        androidx.lifecycle.LiveData<com.ixtevo.android.models.common.Profile> viewModelProfile = null;

        // 0x19 is bits 0, 3 and 4. For example, if only the profile changed, dirtyFlags is 0x2:
        // 0x2 & 0x19 is 0, so this branch is skipped, while 0x2 & 0x1a is 0x2, so the profile
        // branch runs.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.qrInfo
                    viewModelQrInfo = viewModel.getQrInfo();
                }
                // Runs even when viewModelQrInfo is null. A null value makes the base class drop
                // the observer in slot 0, so a cleared or replaced view model stops sending
                // changes here.
                updateLiveDataRegistration(0, viewModelQrInfo);

                if (viewModelQrInfo != null) {
                    // read viewModel.qrInfo.value
                    viewModelQrInfoGetValue = viewModelQrInfo.getValue();
                }

                // A null LiveData or a null QRInfo leaves the bitmap null, which clears
                // qrCodeImage below.
                if (viewModelQrInfoGetValue != null) {
                    // read viewModel.qrInfo.value.qrCode
                    viewModelQrInfoGetValueQrCode = viewModelQrInfoGetValue.getQrCode();
                }
        }
        // 0x1a is bits 1, 3 and 4.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.profile
                    viewModelProfile = viewModel.getProfile();
                }
                updateLiveDataRegistration(1, viewModelProfile);

                if (viewModelProfile != null) {
                    // read viewModel.profile.value
                    viewModelProfileGetValue = viewModelProfile.getValue();
                }
        }
        // 0x1c is bits 2, 3 and 4.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(2, viewModelUserName);

                if (viewModelUserName != null) {
                    // read viewModel.userName.value
                    viewModelUserNameGetValue = viewModelUserName.getValue();
                }
        }
        // The view writes reuse the read masks, so a view is only touched when its value was
        // re-read. The profile value may be null here and is passed on as is.
        if ((dirtyFlags & 0x1aL) != 0) {
            com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.loadProfileImage(this.profileImage, viewModelProfileGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.qrCodeImage.setImageBitmap(viewModelQrInfoGetValueQrCode);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Goes through TextViewBindingAdapter, which skips the write when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelUserNameGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrInfo
        flag 1 (0x2L): viewModel.profile
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): everything invalidated
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. The value
        // is cast without a check, so an object of another type throws ClassCastException.
        if (com.ixtevo.android.BR.viewModel == variableId) {
            setViewModel((com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
