/*
 * Abstract view binding exposing eight views of an inflated layout as final fields: a
 * LinearLayout, a ScrollView, an ImageView, a RelativeLayout and four ItemNavLeftMenu views. The
 * constructor receives the views from a concrete subclass, initialises the base ViewDataBinding,
 * then assigns each field. The subclass maps the views by id in one pass and passes the ScrollView
 * from slot 0, which is the layout root.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.home.custom.ItemNavLeftMenu;

public abstract class HomeDrawerBodyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dependentProfileLayout;

    /**
     * Filled with slot 0 of the mapped array, the layout root, so it is also the view the subclass
     * clears the tag on.
     */
    @NonNull
    public final ScrollView drawerScrollView;

    @NonNull
    public final ImageView imgAddLocal;

    @NonNull
    public final ItemNavLeftMenu navDebug;

    @NonNull
    public final RelativeLayout navLeaderBoard;

    @NonNull
    public final ItemNavLeftMenu navSyncLog;

    @NonNull
    public final ItemNavLeftMenu navTest;

    @NonNull
    public final ItemNavLeftMenu whatsNewNavItem;

    /**
     * The views arrive already cast by the subclass. Base setup runs before any field is assigned,
     * so no field is set while the base class initialises.
     */
    public HomeDrawerBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LinearLayout dependentProfileLayout, ScrollView drawerScrollView, ImageView imgAddLocal,
         RelativeLayout navAddLocalProfile, ItemNavLeftMenu navDebug,
         ItemNavLeftMenu navEditProfile, RelativeLayout navInvite, RelativeLayout navLeaderBoard,
         RelativeLayout navLogout, ItemNavLeftMenu navSaveItems, ItemNavLeftMenu navSyncLog,
         ItemNavLeftMenu navTest, ItemNavLeftMenu whatsNewNavItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dependentProfileLayout = dependentProfileLayout;
        this.drawerScrollView = drawerScrollView;
        this.imgAddLocal = imgAddLocal;
        this.navDebug = navDebug;
        this.navLeaderBoard = navLeaderBoard;
        this.navSyncLog = navSyncLog;
        this.navTest = navTest;
        this.whatsNewNavItem = whatsNewNavItem;
    }
}
