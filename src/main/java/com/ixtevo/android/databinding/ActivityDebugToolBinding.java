/*
 * Declares the abstract binding base whose constructor receives nine mapped views and passes the
 * component, root and field count on to ViewDataBinding. It keeps only itemCopyProfileIdLayout as
 * a public field.
 */
package com.ixtevo.android.databinding;

public abstract class ActivityDebugToolBinding extends androidx.databinding.ViewDataBinding {
  public final android.view.View itemCopyProfileIdLayout;

  public ActivityDebugToolBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.Button btnCrash, android.widget.Button button,
      android.widget.Switch enableRewardSwich, android.view.View itemCopyProfileIdLayout,
      android.widget.TextView jsonStepRankingTextView, android.widget.Switch testRewardSwitch,
      android.widget.EditText txtDecrypted, android.widget.EditText txtEncrypted,
      android.widget.EditText txtPlain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCopyProfileIdLayout = itemCopyProfileIdLayout;
  }
}
