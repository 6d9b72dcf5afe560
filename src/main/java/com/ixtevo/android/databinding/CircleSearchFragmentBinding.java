/*
 * Holds typed references for the circle search screen: a back button, a search view, a recycler
 * for results, a progress bar and a message text. The Impl subclass passes the views it finds by
 * id, and the textViewMessage argument is stored as messageText.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CCSearchView;

public abstract class CircleSearchFragmentBinding extends ViewDataBinding {
  public final ImageView navigationBack;

  public final ProgressBar progressBar;

  public final RecyclerView recycler;

  public final CCSearchView searchView;

  public final TextView messageText;

  public CircleSearchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView navigationBack, ProgressBar progressBar,
      RecyclerView recycler, CCSearchView searchView, TextView textViewMessage,
      FrameLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBack = navigationBack;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.searchView = searchView;
    this.messageText = textViewMessage;
  }
}
