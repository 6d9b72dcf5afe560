/*
 * Holds final references to the auto-complete layout's clear and done buttons, name edit text,
 * RecyclerView, search layout and search text. The constructor stores them after ViewDataBinding
 * is built.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class LayoutAutoCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final CustomRobotoEditText nameEditText;

  @NonNull
  public final RecyclerView medicineRecyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final CustomRobotoTextView searchTextView;

  /**
   * Parameter names differ from the field names; the mapping is by position: btnClear to
   * clearButton, btnQuit to doneButton, edtName to nameEditText, recView to medicineRecyclerView,
   * suggestLay to searchLayout, and txtAddName to searchTextView.
   */
  public LayoutAutoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClear, ImageView btnQuit, CustomRobotoEditText edtName, RecyclerView recView,
      LinearLayout suggestLay, CustomRobotoTextView txtAddName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = btnClear;
    this.doneButton = btnQuit;
    this.nameEditText = edtName;
    this.medicineRecyclerView = recView;
    this.searchLayout = suggestLay;
    this.searchTextView = txtAddName;
  }
}
