/*
 * Binds the profile-name layout to its views. The public constructor has mapBindings walk the
 * inflated tree and fill a 10-slot array: slot 0 gets the root FrameLayout and slots 1–9 follow
 * sViewIds. The private constructor casts those slots into the superclass fields. No variables are
 * bound, so mDirtyFlags only records whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it without changing any view.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public class FragmentTakeProfileNameBindingImpl extends FragmentTakeProfileNameBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, and each number must be unique and below the array size of 10 passed in the
     * constructor.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.profile_image, 1);
        sViewIds.put(R.id.edt_profile_name, 2);
        sViewIds.put(R.id.root_edt_ll, 3);
        sViewIds.put(R.id.take_close, 4);
        sViewIds.put(R.id.terms_txt, 5);
        sViewIds.put(R.id.edt_profile_name_ll, 6);
        sViewIds.put(R.id.image_back, 7);
        sViewIds.put(R.id.image_txt, 8);
        sViewIds.put(R.id.btn_sign_up_txt, 9);
    }
    // views
    public final FrameLayout mboundView0;

    public FragmentTakeProfileNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 10 is one root slot plus the nine mapped ids. Adding an id to sViewIds means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private FragmentTakeProfileNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so btn_sign_up_txt from
        // slot 9 is passed first. A wrong pairing throws ClassCastException or hands over the
        // wrong view.
        super(bindingComponent, root, 0
                , (CustomRobotoTextView) bindings[9]
                , (CustomRobotoEditText) bindings[2]
                , (LinearLayout) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (CustomRobotoTextView) bindings[8]
                , (GlideRoundImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (CustomRobotoTextView) bindings[5]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so
        // DataBindingUtil.getBinding(root) can hand it back later.
        root.setTag(R.id.dataBinding, this);
        // Field initializers have already run by this point, so mDirtyFlags goes from all ones to
        // 0x1, and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock because requestRebind may lead to executeBindings on the UI
            // thread while another thread calls this.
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
