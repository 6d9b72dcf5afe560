/*
 * Holds the profile-name step's views: text views for sign-up, image caption and terms, the name
 * field and its wrapper, the back and close images, the round profile image and a root layout for
 * the edit area. Fragment code reads these fields directly instead of calling findViewById.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

/**
 * Base binding that keeps its nine views as fields. It passes the component, root and field count
 * to ViewDataBinding.
 */
public abstract class FragmentTakeProfileNameBinding extends ViewDataBinding {

    public final CustomRobotoTextView btnSignUpTxt;

    public final CustomRobotoEditText edtProfileName;

    public final LinearLayout edtProfileNameLl;

    public final AppCompatImageView imageBack;

    public final CustomRobotoTextView imageTxt;

    /**
     * Typed as GlideRoundImageView, so callers can use that class's methods without casting.
     */
    public final GlideRoundImageView profileImage;

    public final LinearLayout rootEdtLl;

    public final AppCompatImageView takeClose;

    public final CustomRobotoTextView termsTxt;

    /**
     * Each argument is copied into the field of the same name and nothing is checked, so a null
     * argument leaves its field null.
     */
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
        this.btnSignUpTxt = btnSignUpTxt;
        this.edtProfileName = edtProfileName;
        this.edtProfileNameLl = edtProfileNameLl;
        this.imageBack = imageBack;
        this.imageTxt = imageTxt;
        this.profileImage = profileImage;
        this.rootEdtLl = rootEdtLl;
        this.takeClose = takeClose;
        this.termsTxt = termsTxt;
    }
}
