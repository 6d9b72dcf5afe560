package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

/**
 * Base binding that keeps none of its nine views as fields. It passes only the component, root and
 * field count to ViewDataBinding, so a subclass must keep any view it needs.
 */
public abstract class FragmentTakeProfileNameBinding extends ViewDataBinding {

    public FragmentTakeProfileNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoTextView btnSignUpTxt
        , CustomRobotoEditText edtProfileName
        , LinearLayout edtProfileNameLl
        , AppCompatImageView imageBack
        , CustomRobotoTextView imageTxt
        , GlideRoundImageView profileImage
        , LinearLayout rootEdtLl
        , AppCompatImageView takeClose
        , CustomRobotoTextView termsTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
