/*
 * Finds the login screen's views in the inflated tree and feeds them to
 * ActivityAnimatedLoginBinding. The public constructor runs mapBindings, which walks the tree and
 * fills an 18-slot array, using idMap to place each view by its ID. The private constructor then
 * casts the slots into the parent's parameters. The screen has no bound variables, so the
 * dirty-flag methods only track whether a rebind was requested, and executeBindings writes nothing
 * to views.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.imageslider.AdImageSlider;

import pl.droidsonroids.gif.GifImageView;

public class ActivityAnimatedLoginBindingImpl extends ActivityAnimatedLoginBinding {
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is left for the root
     * FrameLayout, which is why the registered slots start at 1.
     */
    public static final SparseIntArray idMap;
    /**
     * Bit set of pending changes; any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags;
    public final FrameLayout rootLayout;

    public ActivityAnimatedLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the array size: slot 0 for the root plus the 17 slots registered in idMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, (ViewDataBinding.IncludedLayouts) null, idMap));
    }

    private ActivityAnimatedLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.adSv is registered as slot 2, so bindings[2] is cast to AdImageSlider and
        // becomes adSv. R.id.txtLocale sits in slot 6 and reaches localeTextView.
        super(bindingComponent, root, 0, (AdImageSlider) bindings[2], (FrameLayout) bindings[12], (FrameLayout) bindings[13], (CustomRobotoTextView) bindings[14], (ImageView) bindings[15], (GifImageView) bindings[3], (FrameLayout) bindings[8], (FrameLayout) bindings[9], (CustomRobotoTextView) bindings[10], (ImageView) bindings[11], (LinearLayout) bindings[5], (CustomRobotoTextView) bindings[16], (CustomRobotoTextView) bindings[17], (CustomRobotoTextView) bindings[1], (CustomRobotoTextView) bindings[6], (CustomRobotoTextView) bindings[7], (CustomRobotoTextView) bindings[4]);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag((Object) null);
        // Tagging the root with this binding lets DataBindingUtil find the binding again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.topBar, 1);
        idMap.put(R.id.adSv, 2);
        idMap.put(R.id.gifIv, 3);
        idMap.put(R.id.welcomeTv, 4);
        idMap.put(R.id.localeContainer, 5);
        idMap.put(R.id.txtLocale, 6);
        idMap.put(R.id.txtLocaleChange, 7);
        idMap.put(R.id.gmailArea, 8);
        idMap.put(R.id.gmailLoginButton, 9);
        idMap.put(R.id.gmailLoginTv, 10);
        idMap.put(R.id.gmailLogo, 11);
        idMap.put(R.id.emailArea, 12);
        idMap.put(R.id.emailButton, 13);
        idMap.put(R.id.emailLoginTv, 14);
        idMap.put(R.id.emailLogo, 15);
        idMap.put(R.id.phoneConnectTv, 16);
        idMap.put(R.id.policy_service_condition_tv, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
