/*
 * Binds the web viewer layout. One pass of mapBindings over the root collects the root
 * LinearLayout plus eleven views found by id; the base class receives those eleven and this class
 * keeps the root. No expressions are bound, so construction ends by tagging the root and
 * invalidating, and executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class ActivityWebViewerBindingImpl extends ActivityWebViewerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.titleCC, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnOptions, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.fullScreenContainer, 7);
        sViewsWithIds.put(R.id.optionContainer, 8);
        sViewsWithIds.put(R.id.optionMenu, 9);
        sViewsWithIds.put(R.id.mn_copy_link, 10);
        sViewsWithIds.put(R.id.mn_share_in_circle, 11);
    }
    // views
    public final LinearLayout mboundView0;

    public ActivityWebViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root in slot 0 plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityWebViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reorders slots into the base constructor's parameter order. For example,
        // slot 3 (btnCancel) becomes cancelButton and slot 1 becomes titleBar. Each cast fails if
        // the layout puts a different view type under that id.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (SmoothProgressBar) bindings[5]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (WebView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once the view has been mapped.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
