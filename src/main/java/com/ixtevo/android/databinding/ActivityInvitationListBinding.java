/*
 * Declares the abstract binding base whose constructor takes a recycler view, two text views, an
 * included NoNetworkLayoutBinding, a progress bar and a toolbar, and forwards the component, root
 * and field count to ViewDataBinding. It keeps only noNetworkLayout as a field.
 */
package com.ixtevo.android.databinding;

public abstract class ActivityInvitationListBinding extends androidx.databinding.ViewDataBinding {
  public final NoNetworkLayoutBinding noNetworkLayout;

  public ActivityInvitationListBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView messageTextView,
      NoNetworkLayoutBinding noNetworkLayout, android.widget.ProgressBar progressBar,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView titleTextView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkLayout = noNetworkLayout;
  }
}
