/*
 * Binds the in-app browser layout. One mapBindings pass over the root collects the root
 * LinearLayout and four views by id; the base class keeps the four and this class keeps the root.
 * Construction then tags the root with this binding and requests a rebind. Since there are no
 * bound expressions, executeBindings only resets the dirty flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class AppBrowserLayoutBindingImpl extends AppBrowserLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // navBack maps to navBackButton and titleTv maps to titleTextView in the base class.
        sViewsWithIds.put(R.id.navBack, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.swipeLayout, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
    // views
    public final LinearLayout mboundView0;

    public AppBrowserLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, and navBack, titleTv, swipeLayout and webView at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AppBrowserLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the base parameters, not the slot numbers: 1, 3, 2, 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (SwipeRefreshLayout) bindings[3]
            , (CustomRobotoTextView) bindings[2]
            , (WebView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A freshly built binding reports true here until the first executeBindings, because
            // the constructor leaves the flag at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
