/*
 * Holds final typed references to the five views of a dialog layout: a title image, title and
 * subtitle texts, and yes and no buttons. Each is set once in the constructor from views a
 * subclass passes in.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class GroupDialogInformationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView noButton;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView subtitleTextView;
    @NonNull
    public final android.widget.ImageView titleImage;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView titleTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView yesButton;

    /**
     * Four parameters are CustomRobotoTextView, including both buttons, so only position tells
     * them apart. They follow alphabetical order of field name, from noButton to yesButton.
     */
    @SuppressWarnings("unchecked")
    public GroupDialogInformationLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView noButton
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView subtitleTextView
        , android.widget.ImageView titleImage
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView titleTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView yesButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noButton = noButton;
        this.subtitleTextView = subtitleTextView;
        this.titleImage = titleImage;
        this.titleTextView = titleTextView;
        this.yesButton = yesButton;
    }

}
