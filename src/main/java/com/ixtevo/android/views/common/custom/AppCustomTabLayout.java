package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.TextHelper;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab layout that sets the font of the tab titles to Roboto Medium.
 */
public class AppCustomTabLayout extends TabLayout {

    public AppCustomTabLayout(Context context) {
        super(context);
    }

    public AppCustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards to the two-argument overload with getTabCount() == 0, so the font change below also runs
     * on this path.
     */
    @Override
    public void addTab(Tab tab) {
        addTab(tab, getTabCount() == 0);
    }

    @Override
    public void addTab(Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);

        // The tab's view is taken by tab.getPosition() from the first child of this layout. Both must be
        // ViewGroups, or the cast throws.
        ViewGroup tabLayout = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition());

        //Change tab font
        for (int index = 0, childCount = tabLayout.getChildCount(); index < childCount; index++) {
            View child = tabLayout.getChildAt(index);
            // Only text children get the font, and never in the layout editor.
            if (child instanceof TextView) {
                //Change the font
                if (!isInEditMode()) {
                    ((TextView) child).setTypeface(TextHelper.loadFont(getContext(), R.font.roboto_medium));
                }
            }
        }
    }
}
