/*
 * Holds final typed references to the four views of the group join list layout: continue and retry
 * buttons, the group RecyclerView and a warning layout. Each is set once by the constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class GroupJoinListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoButton continueButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupList;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoButton retryButton;
    @NonNull
    public final android.widget.LinearLayout warningLayout;

    /**
     * The two CustomRobotoButton parameters differ only by position: continueButton comes before
     * retryButton.
     */
    @SuppressWarnings("unchecked")
    public GroupJoinListLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.ixtevo.android.views.common.custom.CustomRobotoButton continueButton
        , androidx.recyclerview.widget.RecyclerView groupList
        , com.ixtevo.android.views.common.custom.CustomRobotoButton retryButton
        , android.widget.LinearLayout warningLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.groupList = groupList;
        this.retryButton = retryButton;
        this.warningLayout = warningLayout;
    }

}
