/*
 * Holds the views of a no-circle screen as final public fields: three text views and the root
 * LinearLayout. The constructor sets them once from views a subclass supplies in parameter order.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class NoCircleLayoutBinding extends ViewDataBinding {
    public final CustomRobotoTextView connectPeopleButton;
    public final LinearLayout rootLayout;
    public final CustomRobotoTextView noCircleMessage;
    public final CustomRobotoTextView preferAloneButton;
    /**
     * rootLayout arrives second, so the subclass must pass its slot-0 root in that position.
     */
    public NoCircleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoTextView connectPeopleButton
        , LinearLayout rootLayout
        , CustomRobotoTextView noCircleMessage
        , CustomRobotoTextView preferAloneButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectPeopleButton = connectPeopleButton;
        this.rootLayout = rootLayout;
        this.noCircleMessage = noCircleMessage;
        this.preferAloneButton = preferAloneButton;
    }
}
