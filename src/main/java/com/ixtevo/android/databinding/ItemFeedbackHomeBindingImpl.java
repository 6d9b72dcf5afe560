/*
 * Displays a FeedBack model in a card. setFeedback stores the model and sets bit 0, invalidateAll
 * sets bit 1, and either bit makes executeBindings read the model's texts and colors and write
 * them to the six text views. Views are located by their binding index tags rather than an id
 * table, those tags are cleared once the views are held, and the binding registers itself on the
 * root CardView.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class ItemFeedbackHomeBindingImpl extends ItemFeedbackHomeBinding  {

    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public ItemFeedbackHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, mapBindings places views by the index in their binding tag: slots 1 to
        // 6 are the text views and slot 0 is the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ItemFeedbackHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base parameter order: description is bindings[6], status 2,
        // feedbackType 3, moduleSubModule 5, readableTime 4 and votes 1.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            );
        this.description.setTag(null);
        this.status.setTag(null);
        this.feedbackType.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.moduleSubModule.setTag(null);
        this.readableTime.setTag(null);
        this.votes.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 replaces the whole value, dropping any pending bit 0, which loses nothing
                // because executeBindings treats either bit alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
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
    public void setFeedback(@Nullable com.ixtevo.android.models.home.FeedBack Feedback) {
        // The field is written before the dirty bit is set, so the pass scheduled below reads the
        // new value.
        this.mFeedback = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setFeedback arriving during this pass
        // sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtevo.android.models.home.FeedBack feedbackFeedback = mFeedback;
        java.lang.String readableTimeText = null;
        java.lang.String feedbackTypeText = null;
        java.lang.String moduleSubModuleText = null;
        java.lang.String details = null;
        java.lang.String statusText = null;
        java.lang.String votesText = null;
        int votesCount = 0;
        int statusTextColor = 0;
        int feedbackTypeTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // On null, the texts stay null and both colors stay 0, which is fully transparent;
                // votesCount stays 0, so the votes view shows "0". A feedback with 12 votes gives
                // votesText "12".
                if (feedbackFeedback != null) {
                    readableTimeText = feedbackFeedback.getReadableTimeText(getRoot().getContext());
                    feedbackTypeText = feedbackFeedback.getFeedbackTypeText(getRoot().getContext());
                    moduleSubModuleText = feedbackFeedback.getModuleSubModuleText(getRoot().getContext());
                    statusTextColor = feedbackFeedback.getStatusTextColor(getRoot().getContext());
                    feedbackTypeTextColor = feedbackFeedback.getFeedbackTypeTextColor(getRoot().getContext());
                    details = feedbackFeedback.getDetails();
                    votesCount = feedbackFeedback.getVotes();
                    statusText = feedbackFeedback.getStatusText(getRoot().getContext());
                }
                votesText = String.valueOf(votesCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.description.setText(details);
            this.status.setText(statusText);
            this.status.setTextColor(statusTextColor);
            this.feedbackType.setText(feedbackTypeText);
            this.feedbackType.setTextColor(feedbackTypeTextColor);
            this.moduleSubModule.setText(moduleSubModuleText);
            this.readableTime.setText(readableTimeText);
            this.votes.setText(votesText);
        }
    }
    // dirty flag: bit 0 set when the feedback changes, bit 1 set to rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the feedback variable id is handled; any other id leaves the binding unchanged and
        // returns false.
        if (com.ixtevo.android.BR.feedback == variableId) {
            setFeedback((com.ixtevo.android.models.home.FeedBack) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
