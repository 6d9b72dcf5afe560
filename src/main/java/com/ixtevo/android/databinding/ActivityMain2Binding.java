/*
 * Declares the main screen's views and included bindings as public final fields, filled once by a
 * subclass through the constructor. Three fields hold bindings rather than views: the content
 * header and the drawer header and body. Their own views are reached through those bindings.
 * ViewDataBinding is initialized with the component, root and local field count before any field
 * is set, and the fields never change afterward.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the main screen: a drawer with included header and body, the included content header
 * (contentLayout) with its status view, tabs, a pager, and the feed
 * options panel with edit, save, unsave, report and block sections.
 */
public abstract class ActivityMain2Binding extends ViewDataBinding {

    /**
     * Twenty-one parameters follow the root and the field count. The subclass passes its slot
     * array in exactly this order, and because many parameters share a type, swapping two of them
     * still compiles but binds the wrong views.
     */
    public ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout blockDialogBtn
        , com.ixtevo.android.databinding.ViewMainContentBinding contentLayout
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.LinearLayout editSection
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView feedDeleteBtn
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView feedEditBtn
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView feedOptCancel
        , android.widget.LinearLayout feedOptions
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView feedSaveBtn
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView feedUnSaveBtn
        , android.view.View listView
        , com.ixtevo.android.databinding.HomeDrawerBodyBinding homeDrawerBody
        , com.ixtevo.android.databinding.HomeDrawerHeaderBinding homeDrawerHeader
        , android.widget.FrameLayout optionContainer
        , com.ixtevo.android.views.common.custom.MyViewPager pager
        , android.widget.LinearLayout reportDialogBtn
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView rewardBtn
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , android.widget.LinearLayout saveSection
        , com.ixtevo.android.views.home.custom.TabCustom tabLayout
        , android.widget.LinearLayout unSaveSection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every parameter is assigned to the field of the same name.
        this.blockDialogBtn = blockDialogBtn;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.editSection = editSection;
        this.feedDeleteBtn = feedDeleteBtn;
        this.feedEditBtn = feedEditBtn;
        this.feedOptCancel = feedOptCancel;
        this.feedOptions = feedOptions;
        this.feedSaveBtn = feedSaveBtn;
        this.feedUnSaveBtn = feedUnSaveBtn;
        this.listView = listView;
        // The included bindings are held like views. The Impl observes the drawer header and body
        // as local fields 0 and 1, and contentLayout as local field 2.
        this.homeDrawerBody = homeDrawerBody;
        this.homeDrawerHeader = homeDrawerHeader;
        this.optionContainer = optionContainer;
        this.pager = pager;
        this.reportDialogBtn = reportDialogBtn;
        this.rewardBtn = rewardBtn;
        this.rootLayout = rootLayout;
        this.saveSection = saveSection;
        this.tabLayout = tabLayout;
        this.unSaveSection = unSaveSection;
    }
    public final android.widget.LinearLayout blockDialogBtn;
    /**
     * Typed as the included binding, so the content header's views are read through contentLayout
     * instead of being found by id here.
     */
    public final com.ixtevo.android.databinding.ViewMainContentBinding contentLayout;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final android.widget.LinearLayout editSection;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView feedDeleteBtn;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView feedEditBtn;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView feedOptCancel;
    public final android.widget.LinearLayout feedOptions;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView feedSaveBtn;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView feedUnSaveBtn;
    /**
     * Typed only as View, so list-specific calls need a cast to the concrete type; the Impl fills
     * it from the view with the lv id.
     */
    public final android.view.View listView;
    /**
     * The Impl's executeBindings, hasPendingBindings and invalidateAll call straight into both
     * drawer bindings and contentLayout, so they expect these fields to be set.
     */
    public final com.ixtevo.android.databinding.HomeDrawerBodyBinding homeDrawerBody;
    public final com.ixtevo.android.databinding.HomeDrawerHeaderBinding homeDrawerHeader;
    public final android.widget.FrameLayout optionContainer;
    /**
     * A MyViewPager, the same custom pager type the login screens use.
     */
    public final com.ixtevo.android.views.common.custom.MyViewPager pager;
    public final android.widget.LinearLayout reportDialogBtn;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView rewardBtn;
    /**
     * The CoordinatorLayout at slot 0 in the Impl, which is the layout's root view.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final android.widget.LinearLayout saveSection;
    /**
     * TabCustom comes from the home views package, unlike the common custom views used for the
     * other fields.
     */
    public final com.ixtevo.android.views.home.custom.TabCustom tabLayout;
    public final android.widget.LinearLayout unSaveSection;
}
