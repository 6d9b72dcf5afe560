/*
 * Binds a FamProfile and a FamActionListener to an invitation row. Accounts, relative create time,
 * connection message and the fam name badge are shown only when non-empty. Whether the invitation
 * is sent or pending decides the row tint, whether mboundView7 shows, and which click listener
 * mboundView6 gets. Setters mark dirty bits and request a rebind, and executeBindings consumes
 * them. Click listeners are created once, cached in fields and given the current action listener
 * on each pass; on click they cast it to InvitationItemViewHolder and report the click with a
 * fixed number that differs per listener.
 */
package com.ixtevo.android.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.InvitationItemViewHolder;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.FamActionListener;

import java.util.Date;

public class ItemInvitationListBindingImpl extends ItemInvitationListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three views are found by id at slots 8 to 10; slots 0 to 7 come from layout tags, 11
        // slots in all.
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.progressBar4, 9);
        sViewsWithIds.put(R.id.actionLayout, 10);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout colorLayout;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView badgeView;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView mboundView3;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView mboundView4;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView mboundView5;
    public final android.widget.ImageButton mboundView6;
    public final android.widget.ImageButton mboundView7;
    // listeners
    public OnClickListenerImpl1 mandroidViewOnClickAndroidViewViewOnClickListener;
    /**
     * Cached listener instances, one per handler class, reused across passes so each pass only
     * replaces their value.
     */
    public OnClickListenerImpl mandroidViewOnClickAndroidViewViewOnClickListener1;
    public OnClickListenerImpl2 mandroidViewOnClickAndroidViewViewOnClickListener2;

    // bit 0: famProfile changed, bit 1: actionListener changed, bit 2: everything invalidated
    public long mDirtyFlags = -1L;

    public ItemInvitationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ItemInvitationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.colorLayout = (android.widget.LinearLayout) bindings[1];
        this.colorLayout.setTag(null);
        this.badgeView = (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2];
        this.badgeView.setTag(null);
        this.mboundView3 = (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with bit 2, which satisfies every mask, so the first pass
        // runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setActionListener(com.ixtevo.android.views.common.listeners.FamActionListener ActionListener) {
        this.mActionListener = ActionListener;
        synchronized(this) {
            // Bit 1 alone reaches only the paths masked with 0x2 or 0x7, which are the mboundView7
            // and mboundView6 listeners; profile text and visibility are left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFamProfile(com.ixtevo.android.models.mycircle.FamProfile FamProfile) {
        this.mFamProfile = FamProfile;
        synchronized(this) {
            // Bit 0 reaches every profile branch (masks 0x5 and 0x7) but not the mboundView7
            // listener, which is masked with 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FamProfile famProfile = mFamProfile;
        FamActionListener actionListener = mActionListener;
        // sent or pending invitations get no highlight and no mboundView7 button
        boolean invitationSentOrPendingFam = true;
        int hiddenVisibility = View.GONE;
        String famProfileConnectionMessage;
        String famProfileFamAccounts;
        String relativeCreateTimeText;
        int connectionMessageVisibility;
        int famNameVisibility;
        int famAccountsVisibility;
        int createTimeVisibility;
        boolean famProfileIsInvitationSent;
        // Mask 0x7 is true for any pending change; 0x5 narrows it to a profile change or a full
        // invalidation.
        if ((dirtyFlags & 0x7L) != 0) {
            long famProfileDirtyFlags = dirtyFlags & 0x5L;
            if (famProfileDirtyFlags != 0) {
                String famProfileFamName;
                Date famProfileCreateTime;
                if (famProfile != null) {
                    // These getters build text with the root view's context. A null profile gives
                    // nulls, which the emptiness checks below turn into GONE.
                    famProfileConnectionMessage = famProfile.getConnectionMessage(getRoot().getContext());
                    famProfileFamName = famProfile.getFamName();
                    famProfileFamAccounts = famProfile.getFamAccounts(getRoot().getContext(), false);
                    famProfileCreateTime = famProfile.getCreateTime();
                } else {
                    famProfileFamAccounts = null;
                    famProfileCreateTime = null;
                    famProfileConnectionMessage = null;
                    famProfileFamName = null;
                }
                boolean connectionMessageEmpty = UtilCommon.isEmpty(famProfileConnectionMessage);
                boolean famNameEmpty = UtilCommon.isEmpty(famProfileFamName);
                boolean famAccountsEmpty = UtilCommon.isEmpty(famProfileFamAccounts);
                // Called even for a null create time; that result is hidden anyway, because
                // createTimeMissing makes the view GONE.
                relativeCreateTimeText = RelativeDateHelper.getRelativeTimeText(getRoot().getContext(), famProfileCreateTime);
                boolean createTimeMissing = famProfileCreateTime == null;
                if (famProfileDirtyFlags != 0) {
                    // The bits set here only mark the branch this pass took. Of the branch bits,
                    // only 0x8, 0x20, 0x40, 0x800 and 0x1000 are read later.
                    dirtyFlags |= connectionMessageEmpty ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= famNameEmpty ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= famAccountsEmpty ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= createTimeMissing ? 0x40000L : 0x20000L;
                }
                // Example: an empty connection message makes mboundView5 GONE, and any non-empty
                // one makes it VISIBLE.
                connectionMessageVisibility = connectionMessageEmpty ? View.GONE : View.VISIBLE;
                famNameVisibility = famNameEmpty ? View.GONE : View.VISIBLE;
                famAccountsVisibility = famAccountsEmpty ? View.GONE : View.VISIBLE;
                createTimeVisibility = createTimeMissing ? View.GONE : View.VISIBLE;
            } else {
                // Only the listener changed, so these placeholders are never applied; every setter
                // that would use them is gated by mask 0x5.
                famProfileFamAccounts = null;
                createTimeVisibility = 0;
                connectionMessageVisibility = 0;
                famNameVisibility = 0;
                relativeCreateTimeText = null;
                famProfileConnectionMessage = null;
                famAccountsVisibility = 0;
            }
            if (famProfile != null) {
                // Read on any change, because both the profile views and the listener wiring
                // depend on it.
                famProfileIsInvitationSent = famProfile.isInvitationSent();
            } else {
                famProfileIsInvitationSent = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= famProfileIsInvitationSent ? 0x10L : 0x8L;
            }
            // 0x40 marks a sent invitation and 0x20 an unsent one, and they decide which listeners
            // are built below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (famProfileIsInvitationSent) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            famProfileFamAccounts = null;
            createTimeVisibility = 0;
            connectionMessageVisibility = 0;
            famNameVisibility = 0;
            relativeCreateTimeText = null;
            famProfileConnectionMessage = null;
            famAccountsVisibility = 0;
            famProfileIsInvitationSent = false;
        }
        OnClickListenerImpl1 mboundView7ClickListener;
        // The listener is built only when actionListener is non-null. Otherwise mboundView7 has
        // its click listener removed whenever mask 0x6 is set.
        if ((dirtyFlags & 0x6L) != 0 && actionListener != null) {
            mboundView7ClickListener = mandroidViewOnClickAndroidViewViewOnClickListener;
            if (mboundView7ClickListener == null) {
                mboundView7ClickListener = new OnClickListenerImpl1();
                mandroidViewOnClickAndroidViewViewOnClickListener = mboundView7ClickListener;
            }
            mboundView7ClickListener.value = actionListener;
        } else {
            mboundView7ClickListener = null;
        }
        boolean isPendingFamFamProfile;
        // isPendingFam is consulted only for unsent invitations, since 0x20 or 0x8 is set only
        // then. Afterwards 0x1000 marks pending and 0x800 not pending.
        if ((dirtyFlags & 0x28L) != 0) {
            isPendingFamFamProfile = BaseFragmentDagger_MembersInjector.isPendingFam(famProfile);
            if ((dirtyFlags & 0x20L) != 0) {
                if (isPendingFamFamProfile) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            isPendingFamFamProfile = false;
        }
        OnClickListenerImpl sentOrPendingClickListener;
        // For a sent invitation with a listener, OnClickListenerImpl is prepared here; the unsent
        // but pending case prepares the same cached instance further down.
        if ((dirtyFlags & 0x40L) != 0 && actionListener != null) {
            sentOrPendingClickListener = mandroidViewOnClickAndroidViewViewOnClickListener1;
            if (sentOrPendingClickListener == null) {
                sentOrPendingClickListener = new OnClickListenerImpl();
                mandroidViewOnClickAndroidViewViewOnClickListener1 = sentOrPendingClickListener;
            }
            sentOrPendingClickListener.value = actionListener;
        } else {
            sentOrPendingClickListener = null;
        }
        long famProfileOnlyDirtyFlags = dirtyFlags & 0x5L;
        int colorLayoutBackgroundColor;
        int mboundView7Visibility;
        if (famProfileOnlyDirtyFlags != 0) {
            // Example: a sent invitation gives true without checking pending, and an unsent one
            // takes isPendingFam's result. So only an unsent, non-pending row gets the tint and a
            // visible mboundView7.
            if (!famProfileIsInvitationSent) {
                invitationSentOrPendingFam = isPendingFamFamProfile;
            }
            if (famProfileOnlyDirtyFlags != 0) {
                if (invitationSentOrPendingFam) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if (invitationSentOrPendingFam) {
                // A ColorDrawable with color 0 is fully transparent.
                colorLayoutBackgroundColor = 0;
            } else {
                View view = colorLayout;
                // Context.getColor exists from API 23; older releases use the Resources variant.
                colorLayoutBackgroundColor = Build.VERSION.SDK_INT >= 23 ? view.getContext().getColor(R.color.circle_primary_10)
                        : view.getResources().getColor(R.color.circle_primary_10);
            }
            // 0 is View.VISIBLE.
            mboundView7Visibility = !invitationSentOrPendingFam ? 0 : hiddenVisibility;
        } else {
            mboundView7Visibility = 0;
            colorLayoutBackgroundColor = 0;
        }
        View.OnClickListener mboundView6ClickListener;
        // 0x1800 is set only for unsent invitations. A pending one prepares OnClickListenerImpl,
        // and a not-pending one gives mboundView6 OnClickListenerImpl2.
        if ((dirtyFlags & 0x1800L) != 0) {
            if ((dirtyFlags & 0x1000L) != 0 && actionListener != null) {
                sentOrPendingClickListener = mandroidViewOnClickAndroidViewViewOnClickListener1;
                if (sentOrPendingClickListener == null) {
                    sentOrPendingClickListener = new OnClickListenerImpl();
                    mandroidViewOnClickAndroidViewViewOnClickListener1 = sentOrPendingClickListener;
                }
                sentOrPendingClickListener.value = actionListener;
            }
            if ((dirtyFlags & 0x800L) != 0 && actionListener != null) {
                OnClickListenerImpl2 newInvitationClickListener = mandroidViewOnClickAndroidViewViewOnClickListener2;
                if (newInvitationClickListener == null) {
                    newInvitationClickListener = new OnClickListenerImpl2();
                    mandroidViewOnClickAndroidViewViewOnClickListener2 = newInvitationClickListener;
                }
                newInvitationClickListener.value = actionListener;
                mboundView6ClickListener = newInvitationClickListener;
            } else {
                mboundView6ClickListener = null;
            }
        } else {
            mboundView6ClickListener = null;
        }
        // Settles mboundView6's listener. An unsent, pending row takes OnClickListenerImpl, and an
        // unsent, not-pending row keeps OnClickListenerImpl2. A sent row is cleared here, then
        // given OnClickListenerImpl by the next block.
        if ((dirtyFlags & 0x20L) != 0) {
            if (isPendingFamFamProfile) {
                mboundView6ClickListener = sentOrPendingClickListener;
            }
        } else {
            mboundView6ClickListener = null;
        }
        // When nothing is dirty the listener stays null, but it is also not applied below.
        long allDirtyFlags = dirtyFlags & 0x7L;
        if (allDirtyFlags != 0) {
            if (famProfileIsInvitationSent) {
                mboundView6ClickListener = sentOrPendingClickListener;
            }
        } else {
            mboundView6ClickListener = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A new ColorDrawable is created on every profile pass.
            this.colorLayout.setBackground(new ColorDrawable(colorLayoutBackgroundColor));
            this.badgeView.setVisibility(famNameVisibility);
            // Fills the badge text from the profile through the helper; its visibility was already
            // set from famNameVisibility.
            BaseFragmentDagger_MembersInjector.setFamNameText(this.badgeView, famProfile);
            this.mboundView3.setText(famProfileFamAccounts);
            this.mboundView3.setVisibility(famAccountsVisibility);
            this.mboundView4.setText(relativeCreateTimeText);
            this.mboundView4.setVisibility(createTimeVisibility);
            this.mboundView5.setText(famProfileConnectionMessage);
            this.mboundView5.setVisibility(connectionMessageVisibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        if (allDirtyFlags != 0) {
            // Applied on any change, so a null actionListener removes mboundView6's listener.
            this.mboundView6.setOnClickListener(mboundView6ClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only a listener change or a full invalidation reaches this.
            this.mboundView7.setOnClickListener(mboundView7ClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The action listener last given to this instance by executeBindings.
         */
        public com.ixtevo.android.views.common.listeners.FamActionListener value;
        @Override
        public void onClick(android.view.View arg0) { 
            // The value must be an InvitationItemViewHolder, because the cast is unconditional.
            // With no itemClickListener the click does nothing.
            InvitationItemViewHolder viewHolder = (InvitationItemViewHolder) this.value;
            ItemClickListener itemClickListener = viewHolder.itemClickListener;
            if (itemClickListener != null) {
                // Reports the clicked view, adapter position, the holder's view type, the fixed
                // number 116, -1 and the item view's tag.
                itemClickListener.onItemClicked(arg0, viewHolder.getAdapterPosition(), viewHolder.viewType, 116, -1, viewHolder.itemView.getTag());
            }
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.ixtevo.android.views.common.listeners.FamActionListener value;
        @Override
        public void onClick(android.view.View arg2) { 
            InvitationItemViewHolder viewHolder = (InvitationItemViewHolder) this.value;
            // The fam type read that follows assumes the holder's item carries a FamProfile. The
            // two branches pass 113 or 138 as the fourth argument.
            if (viewHolder.itemClickListener != null) {
                // non-zero fam types hide the actions and show progress while the request runs
                if (viewHolder.item.getFamProfile().getFamType() != 0) {
                    viewHolder.binding.actionLayout.setVisibility(View.GONE);
                    viewHolder.binding.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.itemClickListener.onItemClicked(arg2, viewHolder.getAdapterPosition(), viewHolder.viewType, 113, -1, viewHolder.itemView.getTag());
                } else {
                    viewHolder.itemClickListener.onItemClicked(arg2, viewHolder.getAdapterPosition(), viewHolder.viewType, 138, -1, viewHolder.itemView.getTag());
                }
            }
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.ixtevo.android.views.common.listeners.FamActionListener value;
        @Override
        public void onClick(android.view.View arg1) { 
            InvitationItemViewHolder viewHolder = (InvitationItemViewHolder) this.value;
            ItemClickListener itemClickListener = viewHolder.itemClickListener;
            if (itemClickListener != null) {
                // Same callback shape as OnClickListenerImpl, with 114 in place of 116.
                itemClickListener.onItemClicked(arg1, viewHolder.getAdapterPosition(), viewHolder.viewType, 114, -1, viewHolder.itemView.getTag());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id changes nothing and returns false.
        if (com.ixtevo.android.BR.actionListener == variableId) {
            setActionListener((FamActionListener) variable);
        }
        else if (com.ixtevo.android.BR.famProfile == variableId) {
            setFamProfile((FamProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
