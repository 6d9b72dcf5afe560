/*
 * Abstract view holder for the kudos search screen. Its constructor forwards the root and local
 * field count to ViewDataBinding and keeps final references to the progress bar, result list,
 * search view, message text and toolbar. No bindable variables are declared, so callers use it
 * only to reach these views.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CCSearchView;

public abstract class FragmentSearchKudosBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CCSearchView searchView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSearchKudosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, CCSearchView searchView,
      TextView messageText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }
}
