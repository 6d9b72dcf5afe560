/*
 * Builds the terms-and-conditions binding from a 7-slot array. Slot 0 is the root LinearLayout,
 * and slots 1–6 hold the swipe layout, web view, progress and dashboard layouts, and the two
 * buttons. The slots are cast to the superclass parameter order and the binding is registered on
 * the root. The dirty flag is the only state: invalidateAll sets 0x1 and queues a rebind, and
 * executeBindings resets it to 0.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public class FragmentTermsAndConditionsBindingImpl extends FragmentTermsAndConditionsBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slots follow the order listed here, from swipeLayout at 1 to agreeTv at 6. All must be
        // below the array size of 7.
        sViewIds.put(R.id.swipeLayout, 1);
        sViewIds.put(R.id.webView, 2);
        sViewIds.put(R.id.progressLayout, 3);
        sViewIds.put(R.id.dashBoard, 4);
        sViewIds.put(R.id.disagreeTv, 5);
        sViewIds.put(R.id.agreeTv, 6);
    }
    // views
    public final LinearLayout mboundView0;

    public FragmentTermsAndConditionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 = root + six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private FragmentTermsAndConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order agree, dashboard, disagree, progress, swipe, web maps to slots 6, 4, 5,
        // 3, 1, 2. Casts are checked at runtime, so a slot pointing at the wrong widget type fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
                , (CustomRobotoButton) bindings[6]
                , (LinearLayout) bindings[4]
                , (CustomRobotoButton) bindings[5]
                , (LinearLayout) bindings[3]
                , (SwipeRefreshLayout) bindings[1]
                , (WebView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding under R.id.dataBinding so it can be fetched from the root view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so the flag goes from all ones to 0x1 with one rebind
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
