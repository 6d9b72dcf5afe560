/*
 * Holds final references to the views of a report-post dialog. Callers reach the close image, the
 * radio group of choices, the reason field, the report button and the title without searching the
 * view tree.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ReportPostDialogLayoutBinding extends ViewDataBinding {

    public final ImageView crossButton;

    public final RadioGroup radioGroup;

    public final CustomRobotoEditText reasonEditText;

    public final CustomRobotoTextView reportButton;

    public final CustomRobotoTextView title;

    /**
     * Passes the object, root view and int to ViewDataBinding unchanged, then stores each view
     * exactly as given, so a null argument leaves a null field.
     */
    public ReportPostDialogLayoutBinding(Object obj, View view, int i, ImageView crossButton, RadioGroup radioGroup, CustomRobotoEditText reasonEditText, CustomRobotoTextView reportButton, CustomRobotoTextView title) {
        super(obj, view, i);
        this.crossButton = crossButton;
        this.radioGroup = radioGroup;
        this.reasonEditText = reasonEditText;
        this.reportButton = reportButton;
        this.title = title;
    }
}
