/*
 * Declares the abstract binding for a selector control with a title text and six option layouts,
 * the first five each paired with an icon. The constructor forwards component, root and local
 * field count to ViewDataBinding and stores the views in public final fields. No variables or
 * binding logic are declared here.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FamSelectorControllerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdIcon;
    @NonNull
    public final android.widget.LinearLayout thirdLayout;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView titleTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fourthIcon;
    @NonNull
    public final android.widget.LinearLayout fourthLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fifthIcon;
    @NonNull
    public final android.widget.LinearLayout fifthLayout;
    /**
     * The sixth option has a layout field only; unlike the first five, no icon field is paired
     * with it.
     */
    @NonNull
    public final android.widget.LinearLayout sixthLayout;

    /**
     * A subclass must pass its views in this argument order. The icons and layouts alternate, with
     * the title text placed between the third and fourth pairs.
     */
    public FamSelectorControllerBinding(Object bindingComponent, View root,
          int localFieldCount, AppCompatImageView firstIcon, LinearLayout firstLayout,
          AppCompatImageView secondIcon, LinearLayout secondLayout, CustomRobotoTextView labelTextView,
          AppCompatImageView thirdIcon, LinearLayout thirdLayout, CustomRobotoTextView titleTextView,
          AppCompatImageView fourthIcon, LinearLayout fourthLayout, AppCompatImageView fifthIcon,
          LinearLayout fifthLayout, LinearLayout sixthLayout) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.firstLayout = firstLayout;
        this.secondIcon = secondIcon;
        this.secondLayout = secondLayout;
        this.thirdIcon = thirdIcon;
        this.thirdLayout = thirdLayout;
        this.titleTextView = titleTextView;
        this.fourthIcon = fourthIcon;
        this.fourthLayout = fourthLayout;
        this.fifthIcon = fifthIcon;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
    }
}
