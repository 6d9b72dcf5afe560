/*
 * Exposes four InvitationGroupItem views of an invitation card as public final fields: buddy,
 * colleague, family and friends. The subclass constructor passes the views in. Each field is
 * assigned once after the base ViewDataBinding is built with the root.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.mycircle.custom.InvitationGroupItem;

public abstract class ItemSendInvitationBinding extends ViewDataBinding {
  @NonNull
  public final InvitationGroupItem buddyItem;

  @NonNull
  public final InvitationGroupItem colleagueItem;

  @NonNull
  public final InvitationGroupItem familyItem;

  @NonNull
  public final InvitationGroupItem friendsItem;

  public ItemSendInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InvitationGroupItem buddyItem, InvitationGroupItem colleagueItem,
      InvitationGroupItem familyItem, InvitationGroupItem friendsItem, TextView textView8,
      TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buddyItem = buddyItem;
    this.colleagueItem = colleagueItem;
    this.familyItem = familyItem;
    this.friendsItem = friendsItem;
  }
}
