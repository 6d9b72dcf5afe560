/*
 * A LinearLayout that, like a radio group, makes checking one CheckableView child uncheck the
 * child checked before it, and reports the checked child's id to an OnCheckedChangeListener. A
 * hierarchy listener installed at construction gives each added checkable child an id and the
 * shared CheckedStateTracker. The tracker reacts to a child's change by unchecking the previous
 * child and moving checkedId. The ignoreCheckChange flag is raised around every setChecked call
 * made by the group itself, so that the tracker ignores the group's own changes.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GenderViewGroup extends LinearLayout {

    /**
     * Id of the child currently counted as checked, or View.NO_ID when there is none.
     */
    public int checkedId = View.NO_ID;

    public PassThroughHierarchyChangeListener passThroughListener;

    public OnCheckedChangeListener checkedChangeListener;

    public CheckableView.OnCheckedChangeListener checkedStateListener;

    /**
     * Raised while the group itself changes a child's state; the tracker returns at once while it
     * is true, which stops it from re-entering.
     */
    public boolean ignoreCheckChange = false;

    public GenderViewGroup(Context context) {
        this(context, null);
    }

    public GenderViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GenderViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initListeners();
    }

    public final void initListeners() {
        checkedStateListener = new CheckedStateTracker();
        passThroughListener = new PassThroughHierarchyChangeListener();
        // Installed through super because this class's own setOnHierarchyChangeListener only
        // stores a listener inside passThroughListener and does not replace it.
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // During inflation addView may already have recorded a checked child. Here that child is
        // checked again with the tracker muted, and the listener is told its id once inflation is
        // done.
        if (checkedId != View.NO_ID) {
            ignoreCheckChange = true;
            setChildChecked(checkedId, true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The caller's listener is chained behind the group's own, so both run for every added or
        // removed child.
        passThroughListener.hierarchyListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof CheckableView) {
            CheckableView checkableView = (CheckableView) child;
            // A child that arrives already checked takes over: the previous one is unchecked with
            // the tracker muted, and checkedId moves to the new child. Its id is read here, before
            // super.addView and so before onChildViewAdded gives an id to a child that has none.
            if (checkableView.isChecked()) {
                ignoreCheckChange = true;
                if (checkedId != View.NO_ID) {
                    setChildChecked(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(checkableView.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Does nothing when no view with that id is found in the hierarchy or when the view found is
     * not a CheckableView.
     */
    public final void setChildChecked(int child, boolean state) {
        View checkable = findViewById(child);
        if (checkable != null && checkable instanceof CheckableView) {
            CheckableView view = (CheckableView) checkable;
            view.setChecked(state);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeListener != null)
            checkedChangeListener.onCheckedChanged(this, checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Goes through setCheckedId, so the listener is notified as well.
     */
    public static void updateCheckedId(GenderViewGroup groupView, int id) {
        groupView.setCheckedId(id);
    }

    public class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {

        public OnHierarchyChangeListener hierarchyListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == GenderViewGroup.this && child instanceof CheckableView) {
                int id = child.getId();
                // Children without an id get a generated one, since the group tracks the checked
                // child only by its id.
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                }
                CheckableView checkableView = (CheckableView) child;
                checkableView.setOnCheckedChangeWidgetListener(checkedStateListener);
            }
            if (hierarchyListener != null) {
                hierarchyListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == GenderViewGroup.this && child instanceof CheckableView) {
                CheckableView checkableView = (CheckableView) child;
                // A removed child loses the tracker, so its later changes no longer affect the
                // group.
                checkableView.setOnCheckedChangeWidgetListener(null);
            }
            if (hierarchyListener != null) {
                hierarchyListener.onChildViewRemoved(parent, child);
            }
        }
    }

    public class CheckedStateTracker implements CheckableView.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CheckableView buttonView, boolean isChecked) {
            // Example: A is checked and the user checks B. The tracker gets B, mutes itself and
            // unchecks A, and A's callback returns here. It then unmutes, checkedId becomes B's id
            // and the listener is called with it.
            if (ignoreCheckChange) {
                return;
            }
            ignoreCheckChange = true;
            if (checkedId != View.NO_ID) {
                setChildChecked(checkedId, false);
            }
            ignoreCheckChange = false;
            // isChecked is not read, so any change a child reports, to checked or to unchecked,
            // makes that child's id the checked one.
            int id = buttonView.getId();
            updateCheckedId(GenderViewGroup.this, id);
        }
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(GenderViewGroup group, int checkedId);
    }
}
