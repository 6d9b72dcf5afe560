/*
 * Builds the concrete redeem screen binding, whose root constraint layout includes a footer and
 * whose second constraint layout includes two shipping sections. ViewDataBinding.mapBindings fills
 * a 20-slot array from the static tables. The private constructor passes most slots to the base
 * class, keeps the two constraint layouts in its own fields and registers the three includes as
 * contained bindings. Invalidation, pending checks and execution run on this binding and then on
 * each include, and onFieldChange turns a change in one include into its own dirty bit.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AdjustableImageView;

public class ActivityRedeemLayoutBindingImpl extends ActivityRedeemLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    /**
     * Slot 0, the root of the layout; it carries the footer include.
     */
    public final ConstraintLayout layoutTop;

    /**
     * Slot 1, the inner layout that carries the two shipping includes in slots 4 and 5.
     */
    public final ConstraintLayout layoutBottom;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Include groups are keyed by the slot of the parent layout: parent slot 0 holds the
        // footer in slot 6, and parent slot 1 holds the shipping intro in slot 4 and the shipping
        // information in slot 5.
        sIncludes.setIncludes(0, new String[]{"redeem_footer_view_layout"}, new int[]{6}, new int[]{R.layout.redeem_footer_view_layout});
        sIncludes.setIncludes(1, new String[]{"item_shipping_intro", "item_shipping_information"}, new int[]{4, 5}, new int[]{R.layout.item_shipping_intro, R.layout.item_shipping_information});
        sViewsWithIds = new SparseIntArray();

        // Slots 2 and 3 go to include4 and include3, views with ids that are kept as plain View
        // references rather than bindings; the remaining ids fill slots 7 to 19.
        sViewsWithIds.put(R.id.include4, 2);

        sViewsWithIds.put(R.id.include3, 3);

        sViewsWithIds.put(R.id.header, 7);

        sViewsWithIds.put(R.id.titleTv, 8);

        sViewsWithIds.put(R.id.crossButton, 9);

        sViewsWithIds.put(R.id.scroll, 10);

        sViewsWithIds.put(R.id.bannerImage, 11);

        sViewsWithIds.put(R.id.detailsLine, 12);

        sViewsWithIds.put(R.id.rewardDetailTextView, 13);

        sViewsWithIds.put(R.id.textView18, 14);

        sViewsWithIds.put(R.id.textView19, 15);

        sViewsWithIds.put(R.id.textView25, 16);

        sViewsWithIds.put(R.id.group, 17);

        sViewsWithIds.put(R.id.barrier9, 18);

        sViewsWithIds.put(R.id.textView35, 19);

    }

    public ActivityRedeemLayoutBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 20, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once so they can be handed to the super constructor
    private ActivityRedeemLayoutBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // 3 observed local fields, one per include: 0 is shipping intro, 1 is the footer and 2 is
        // shipping information, matching the cases in onFieldChange.
        super(_bindingComponent, _root, 3
                , (AdjustableImageView) bindings[11]
                , (Barrier) bindings[18]
                , (ImageView) bindings[9]
                , (View) bindings[12]
                , (Group) bindings[17]
                , (FrameLayout) bindings[7]
                , (ItemShippingIntroBinding) bindings[4]
                , (ItemShippingInformationBinding) bindings[5]
                , (View) bindings[3]
                , (View) bindings[2]
                , (RedeemFooterViewLayoutBinding) bindings[6]
                , (TextView) bindings[13]
                , (NestedScrollView) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[8]
        );

        if (this.shippingIntroBinding != null) {
            setContainedBinding(this.shippingIntroBinding);
        }
        if (this.shippingInformationBinding != null) {
            setContainedBinding(this.shippingInformationBinding);
        }
        // The two constraint layouts are read from the same array after the super call, since the
        // base class has no fields for them; their tags are then reset to null.
        this.layoutTop = (ConstraintLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.layoutBottom = (ConstraintLayout) bindings[1];
        this.layoutBottom.setTag(null);
        if (this.footerBinding != null) {
            setContainedBinding(this.footerBinding);
        }
        _root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(shippingIntroBinding);
        executeBindingsOn(shippingInformationBinding);
        executeBindingsOn(footerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checks each include in turn and stops at the first with pending work, so any one stale
        // include makes the whole screen pending.
        if (shippingIntroBinding.hasPendingBindings()) {
            return true;
        }
        if (shippingInformationBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 (value 8) is the full-invalidation mark, above bits 0 to 2 that onFieldChange
            // sets per include.
            this.dirtyFlags = 1L << 3;
        }
        shippingIntroBinding.invalidateAll();
        shippingInformationBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Dirty bits follow the local field ids, not the execution order: intro sets bit 0, footer
        // bit 1, information bit 2. For example, localFieldId 1 with fieldId 0 ORs in 2 and
        // returns true; any other fieldId leaves the flags unchanged and returns false.
        switch (localFieldId) {
            case 0:
                // the changed object has to be the shipping intro include
                ItemShippingIntroBinding changedIntro = (ItemShippingIntroBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L << 0;
                        result = true;
                    }
                }
                break;
            case 1:
                // the changed object has to be the footer include
                RedeemFooterViewLayoutBinding changedFooter = (RedeemFooterViewLayoutBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L << 1;
                        result = true;
                    }
                }
                break;
            case 2:
                // the changed object has to be the shipping information include
                ItemShippingInformationBinding changedInformation = (ItemShippingInformationBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L << 2;
                        result = true;
                    }
                }
                break;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
