/*
 * Declares the abstract binding for a grid screen with an app bar, a search field, grid and index
 * lists, a floating add button and an included send-invitation layout. The constructor takes all
 * of these views plus the local field count and passes component, root and count to
 * ViewDataBinding. It keeps the drawer icon, the grid and list toggles, the included binding and
 * the shade view as public fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.home.custom.M2NotificationViewer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FamGridLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView drawerIv;
    @NonNull
    public final ImageView imgGrid;
    @NonNull
    public final ImageView imgList;
    /**
     * Binding of the included send-invitation layout, taken from the sendInvitationLayout
     * argument. FamGridLayoutBindingImpl observes, invalidates and executes it along with the
     * parent.
     */
    @NonNull
    public final MyCircleSendInvitationFloatingLayoutBinding mSendInvLayoutBinding;
    /**
     * Declared as a plain View and filled from slot 13 in FamGridLayoutBindingImpl.
     */
    @NonNull
    public final android.view.View shade;

    public FamGridLayoutBinding(Object bindingComponent, View root,
          int localFieldCount, AppBarLayout appBarLayout,
          LinearLayout cancelSearch, RecyclerView circleGridRv, ImageView drawerIv,
          FloatingActionButton fabAddFriend, ImageView imgGrid, ImageView imgList,
          FrameLayout indexLayout, RecyclerView indexRv, CustomRobotoTextView messageTv,
          M2NotificationViewer notificationViewer, CustomRobotoEditText searchEV,
          MyCircleSendInvitationFloatingLayoutBinding sendInvitationLayout,
          View shade) {
        super(bindingComponent, root, localFieldCount);
        this.drawerIv = drawerIv;
        this.imgGrid = imgGrid;
        this.imgList = imgList;
        this.mSendInvLayoutBinding = sendInvitationLayout;
        this.shade = shade;
    }
}
