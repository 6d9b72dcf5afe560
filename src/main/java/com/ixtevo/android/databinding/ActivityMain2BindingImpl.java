package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds the main screen and observes its included bindings (drawer header, drawer body and
 * content header), so their changes mark this binding dirty.
 */
public class ActivityMain2BindingImpl extends ActivityMain2Binding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 slots, 0 to 22, which is the same count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // drawerContent at slot 1 hosts both includes: the header takes slot 2 and the body slot
        // 3. The arrays are parallel, so names, slots and layouts must stay in the same order.
        sIncludes.setIncludes(
            1, new String[] {"home_drawer_header", "home_drawer_body"}, new int[] {2, 3}, new int[] {com.ixtevo.android.R.layout.home_drawer_header, com.ixtevo.android.R.layout.home_drawer_body});
        // mainContent at slot 21 hosts the content header include, whose binding takes slot 22.
        sIncludes.setIncludes(
            21, new String[] {"view_main_content"}, new int[] {22}, new int[] {com.ixtevo.android.R.layout.view_main_content});
        // Slots 4 to 20. Slot 0 is the root CoordinatorLayout, and the lv id feeds the listView
        // field. Slots 21 and 22 are the tagged mainContent and its include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.drawerLayout, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.tabLayout, 5);
        sViewsWithIds.put(com.ixtevo.android.R.id.lv, 6);
        sViewsWithIds.put(com.ixtevo.android.R.id.pager, 7);
        sViewsWithIds.put(com.ixtevo.android.R.id.optionContainer, 8);
        sViewsWithIds.put(com.ixtevo.android.R.id.feedOptions, 9);
        sViewsWithIds.put(com.ixtevo.android.R.id.editSection, 10);
        sViewsWithIds.put(com.ixtevo.android.R.id.feedEditBtn, 11);
        sViewsWithIds.put(com.ixtevo.android.R.id.rewardBtn, 12);
        sViewsWithIds.put(com.ixtevo.android.R.id.feedDeleteBtn, 13);
        sViewsWithIds.put(com.ixtevo.android.R.id.saveSection, 14);
        sViewsWithIds.put(com.ixtevo.android.R.id.feedSaveBtn, 15);
        sViewsWithIds.put(com.ixtevo.android.R.id.unSaveSection, 16);
        sViewsWithIds.put(com.ixtevo.android.R.id.feedUnSaveBtn, 17);
        sViewsWithIds.put(com.ixtevo.android.R.id.reportDialogBtn, 18);
        sViewsWithIds.put(com.ixtevo.android.R.id.blockDialogBtn, 19);
        sViewsWithIds.put(com.ixtevo.android.R.id.feedOptCancel, 20);
    }
    /**
     * Bit 0x1 is the header, 0x2 the body, 0x4 the content header and 0x8 a full rebind. Starting
     * at -1 sets all of them until invalidateAll() runs.
     */
    public long dirtyFlags = -1L;
    public final android.widget.LinearLayout drawerContent;
    public final android.widget.LinearLayout mainContent;

    public ActivityMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three cases in onFieldChange. The body is passed
        // before the header here, yet in onFieldChange the header is field 0, the body field 1
        // and the content header field 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[19]
            , (com.ixtevo.android.databinding.ViewMainContentBinding) bindings[22]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[13]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[15]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[17]
            , (android.view.View) bindings[6]
            , (com.ixtevo.android.databinding.HomeDrawerBodyBinding) bindings[3]
            , (com.ixtevo.android.databinding.HomeDrawerHeaderBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (com.ixtevo.android.views.common.custom.MyViewPager) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (com.ixtevo.android.views.home.custom.TabCustom) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            );
        // drawerContent and mainContent are kept only here, since the parent constructor has no
        // parameter for them.
        this.drawerContent = (android.widget.LinearLayout) bindings[1];
        this.drawerContent.setTag(null);
        this.mainContent = (android.widget.LinearLayout) bindings[21];
        this.mainContent.setTag(null);
        // the included layouts report their changes to this binding
        if (this.homeDrawerBody != null) {
            setContainedBinding(this.homeDrawerBody);
        }
        if (this.homeDrawerHeader != null) {
            setContainedBinding(this.homeDrawerHeader);
        }
        if (this.contentLayout != null) {
            setContainedBinding(this.contentLayout);
        }
        // This clears the root's plain tag. The binding goes under R.id.dataBinding below.
        this.rootLayout.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // This runs last so both includes are attached before invalidateAll() calls into them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
        // Header, body, then content header, the same order used in hasPendingBindings() and
        // invalidateAll().
        executeBindingsOn(homeDrawerHeader);
        executeBindingsOn(homeDrawerBody);
        executeBindingsOn(contentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under the lock first, and the includes are asked only after it is
        // released.
        if (homeDrawerHeader.hasPendingBindings()) {
            return true;
        }
        if (homeDrawerBody.hasPendingBindings()) {
            return true;
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        homeDrawerHeader.invalidateAll();
        homeDrawerBody.invalidateAll();
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Any local field id other than 0, 1 or 2 is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeDrawerHeader((com.ixtevo.android.databinding.HomeDrawerHeaderBinding) variable, fieldId);
            case 1 :
                return onChangeHomeDrawerBody((com.ixtevo.android.databinding.HomeDrawerBodyBinding) variable, fieldId);
            case 2 :
                return onChangeContentLayout((com.ixtevo.android.databinding.ViewMainContentBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeDrawerHeader(com.ixtevo.android.databinding.HomeDrawerHeaderBinding HomeDrawerHeader, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 of the header sets bit 0x1. Other ids leave the flags unchanged.
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHomeDrawerBody(com.ixtevo.android.databinding.HomeDrawerBodyBinding HomeDrawerBody, int fieldId) {
        switch (fieldId) {
            // The same rule applies to the body, using bit 0x2.
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContentLayout(com.ixtevo.android.databinding.ViewMainContentBinding ContentLayout, int fieldId) {
        switch (fieldId) {
            // The same rule applies to the content header, using bit 0x4.
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
