/*
 * Base binding for the point award dialog. It holds the title, four body text views and a confirm
 * text view, all of type CustomRobotoTextView. The constructor passes the first three arguments to
 * ViewDataBinding and stores each view in the field of the same name. All six parameters share one
 * type, so a subclass that passes them in the wrong order compiles and runs but fills the wrong
 * fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class DialogPointAwardBinding extends ViewDataBinding {
    public final CustomRobotoTextView confirmText;
    public final CustomRobotoTextView firstText;
    public final CustomRobotoTextView fourthText;
    public final CustomRobotoTextView secondText;
    public final CustomRobotoTextView thirdText;
    public final CustomRobotoTextView title;

    public DialogPointAwardBinding(Object bindingComponent, View rootView, int localFieldCount
            , CustomRobotoTextView confirmText
            , CustomRobotoTextView firstText
            , CustomRobotoTextView fourthText
            , CustomRobotoTextView secondText
            , CustomRobotoTextView thirdText
            , CustomRobotoTextView title
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.confirmText = confirmText;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.title = title;
    }
}
