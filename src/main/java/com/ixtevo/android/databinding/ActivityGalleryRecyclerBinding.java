/*
 * Declares the abstract binding base whose constructor takes two buttons, a linear layout and a
 * recycler view, and forwards the component, root and field count to ViewDataBinding. It keeps
 * only multiChoiceDone and recyclerView as public fields.
 */
package com.ixtevo.android.databinding;

public abstract class ActivityGalleryRecyclerBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout multiChoiceDone;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ActivityGalleryRecyclerBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button btnCancel, android.widget.Button btnOk,
      android.widget.LinearLayout multiChoiceDone,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiChoiceDone = multiChoiceDone;
    this.recyclerView = recyclerView;
  }
}
