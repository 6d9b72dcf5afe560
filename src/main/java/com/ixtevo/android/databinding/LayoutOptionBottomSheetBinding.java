/*
 * Holds the option bottom sheet's views as final fields set once in the constructor, on top of the
 * ViewDataBinding base: a title text, a shadow view, a container for options and a cancel text.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class LayoutOptionBottomSheetBinding extends ViewDataBinding {
    public final CustomRobotoTextView cancelText;
    public final LinearLayout optionContainer;
    public final View shadowTitle;
    public final CustomRobotoTextView titleText;

    public LayoutOptionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout optionContainer, View shadowTitle, CustomRobotoTextView cancelText,
            CustomRobotoTextView titleText) {
        // The base class sizes its table of observed fields from _localFieldCount; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.optionContainer = optionContainer;
        this.shadowTitle = shadowTitle;
        this.cancelText = cancelText;
        this.titleText = titleText;
    }
}
