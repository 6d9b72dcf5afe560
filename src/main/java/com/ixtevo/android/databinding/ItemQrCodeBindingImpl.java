/*
 * Binds a ProfileQRCodeViewModel to a QR card by observing four of its LiveData: QR info, account
 * info, profile and user name. A change to one of them sets its own dirty bit through
 * onFieldChange and requests a rebind. executeBindings then re-reads only that LiveData and
 * updates only its view. A new view model or a full invalidation re-reads all four, and each
 * re-read re-registers the observer, so replacing the view model moves observation to the new
 * LiveData.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public class ItemQrCodeBindingImpl extends ItemQrCodeBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // bits 0-3: qrInfo, accountInfo, profile, userName changed; bit 4: viewModel changed; bit 5: everything invalidated
    public long mDirtyFlags = -1L;

    public ItemQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, all found through layout tags, since no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observation slot per LiveData, numbered 0 to 3 as onFieldChange
        // expects. Slots 1, 3, 2 and 4 are the profile image, QR image, name and subtitle.
        super(bindingComponent, root, 4
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.profileImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrCodeImage.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone satisfies every mask in executeBindings, since each mask includes
                // 0x20.
                mDirtyFlags = 0x20L;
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
            // 0x10 is part of all four masks, so a new view model refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the observer registered at each slot; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrInfoJavaLangObject((androidx.lifecycle.MediatorLiveData<com.ixtevo.android.models.common.QRInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelAccountInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProfile((androidx.lifecycle.MutableLiveData<com.ixtevo.android.models.common.Profile>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrInfoJavaLangObject(androidx.lifecycle.MediatorLiveData<com.ixtevo.android.models.common.QRInfo> ViewModelQrInfo, int fieldId) {
        // Field id 0 is what a LiveData observer reports on a value change, and returning true
        // asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountInfo(androidx.lifecycle.LiveData<java.lang.String> ViewModelAccountInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfile(androidx.lifecycle.MutableLiveData<com.ixtevo.android.models.common.Profile> ViewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountInfoGetValue = null;
        com.ixtevo.android.models.common.QRInfo viewModelQrInfoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAccountInfo = null;
        // viewModel.userName
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserNameGetValue = null;
        // Holds the string value; the LiveData itself is kept in viewModelUserNameGetValue above.
        java.lang.String viewModelUserNameGetValue1 = null;
        androidx.lifecycle.LiveData viewModelProfile = null;
        com.ixtevo.android.models.common.Profile viewModelProfileGetValue = null;
        androidx.lifecycle.LiveData viewModelQrInfo = null;
        com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel viewModel = mViewModel;
        android.graphics.Bitmap viewModelQrInfoGetValueBitmapData = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: after accountInfo changes, dirtyFlags is 0x2, so only the 0x32 block runs
            // and only subtitleText is set; the 0x31, 0x34 and 0x38 blocks are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrInfo
                        viewModelQrInfo = viewModel.getQrInfo();
                    }
                    // Replaces any earlier observation at slot 0, and null unregisters it.
                    // LiveData changes reach onFieldChange only while a lifecycle owner is set on
                    // the binding.
                    updateLiveDataRegistration(0, viewModelQrInfo);


                if (viewModelQrInfo != null) {
                    // read viewModel.qrInfo.getValue()
                    viewModelQrInfoGetValue = (com.ixtevo.android.models.common.QRInfo) viewModelQrInfo.getValue();
                }


                // A null QR info or value leaves the bitmap null, and setImageBitmap(null) below
                // then clears the image.
                if (viewModelQrInfoGetValue != null) {
                    // read viewModel.qrInfo.getValue().qrCode
                    viewModelQrInfoGetValueBitmapData = viewModelQrInfoGetValue.getQrCode();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountInfo
                        viewModelAccountInfo = viewModel.getAccountInfo();
                    }
                    updateLiveDataRegistration(1, viewModelAccountInfo);


                if (viewModelAccountInfo != null) {
                    // read viewModel.accountInfo.getValue()
                    viewModelAccountInfoGetValue = viewModelAccountInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.getProfile();
                    }
                    updateLiveDataRegistration(2, viewModelProfile);


                // The value is cast, because viewModelProfile is declared as a raw LiveData.
                if (viewModelProfile != null) {
                    // read viewModel.profile.getValue()
                    viewModelProfileGetValue = (com.ixtevo.android.models.common.Profile) viewModelProfile.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserNameGetValue = viewModel.getUserName();
                    }
                    // Slot 3; like the others, it is re-registered whenever its block runs.
                    updateLiveDataRegistration(3, viewModelUserNameGetValue);


                if (viewModelUserNameGetValue != null) {
                    // read viewModel.userName.getValue()
                    viewModelUserNameGetValue1 = viewModelUserNameGetValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null profile is passed to the helper as it is when there is no view model or no
            // value.
            BaseFragmentDagger_MembersInjector.loadProfileImage(this.profileImage, viewModelProfileGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.qrCodeImage.setImageBitmap(viewModelQrInfoGetValueBitmapData);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text is unchanged; a null
            // name blanks the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelUserNameGetValue1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelAccountInfoGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
