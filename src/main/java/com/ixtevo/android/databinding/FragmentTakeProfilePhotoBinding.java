/*
 * Base binding for the profile-photo layout. It keeps the gallery and take-photo LinearLayouts and
 * the skip button as public final fields. The Impl subclass supplies them from its mapped view
 * array, and the local field count passes straight to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public abstract class FragmentTakeProfilePhotoBinding extends ViewDataBinding {

    public final LinearLayout btnGalleryPhoto;

    public final CustomRobotoButton btnOnSkip;

    public final LinearLayout btnTakePhoto;

    public FragmentTakeProfilePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnGalleryPhoto
        , CustomRobotoButton btnOnSkip
        , LinearLayout btnTakePhoto
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGalleryPhoto = btnGalleryPhoto;
        this.btnOnSkip = btnOnSkip;
        this.btnTakePhoto = btnTakePhoto;
    }
}
