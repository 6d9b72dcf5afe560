/*
 * Base binding for the check-and-update-phone screen. After forwarding the component, root and
 * field count to ViewDataBinding, it keeps the continue button, skip text view, country code text
 * view and phone number edit text as public final fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ActivityCheckAndUpdatePhoneBinding extends ViewDataBinding {
    public final CustomRobotoButton btnContinue;
    public final CustomRobotoTextView btnSkip;
    public final CustomRobotoTextView countryCodeTextView;
    public final CustomRobotoEditText editPhoneNumber;

    /**
     * The guideline, linear layout, title and customRobotoTextView4 arguments are accepted but not
     * kept in fields.
     */
    public ActivityCheckAndUpdatePhoneBinding(Object obj, View rootView, int i, CustomRobotoButton btnContinue, CustomRobotoTextView btnSkip, CustomRobotoTextView countryCodeTextView, CustomRobotoTextView customRobotoTextView4, CustomRobotoEditText editPhoneNumber, Guideline guideline5, LinearLayout linearLayout3, CustomRobotoTextView titleText) {
        super(obj, rootView, i);
        this.btnContinue = btnContinue;
        this.btnSkip = btnSkip;
        this.countryCodeTextView = countryCodeTextView;
        this.editPhoneNumber = editPhoneNumber;
    }
}
