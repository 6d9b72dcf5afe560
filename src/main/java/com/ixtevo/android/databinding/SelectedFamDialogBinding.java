/*
 * Exposes a dialog's customize image and its RecyclerView, so a caller can attach a click handler
 * and an adapter without looking either view up.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectedFamDialogBinding extends ViewDataBinding {

    public final ImageView customizeIv;

    public final RecyclerView famRv;

    public SelectedFamDialogBinding(Object obj, View view, int i, ImageView customizeIv, RecyclerView famRv) {
        super(obj, view, i);
        this.customizeIv = customizeIv;
        this.famRv = famRv;
    }
}
