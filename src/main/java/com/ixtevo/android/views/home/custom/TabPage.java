package com.ixtevo.android.views.home.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtevo.android.controlers.BaseFragmentDagger;
import com.ixtevo.android.controlers.common.listeners.FeedOptionListener;
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates;
import com.ixtevo.android.models.home.TabData;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.ftulibrary.FtuKeyData;
import com.ixtevo.ftulibrary.IFTUListener;
import com.ixtevo.ftulibrary.PointedInformation;

/**
 * Base of the pages shown in the home screen's pager. The page's TabData comes in the arguments
 * under "TabData"; the host activity supplies the menu, FTU, page change and feed option
 * callbacks when it implements them. The hooks below do nothing unless a page overrides them.
 */
public class TabPage extends BaseFragmentDagger implements ProfileUpdates {

    public static final String ARG_TAB_DATA = "TabData";

    public TabData tabData;
    /** The host activity, set on attach. */
    public Context activityContext;
    /** The host themed with the tab's style; the host itself when the page has no TabData. */
    public Context themeContext;
    public Point displaySize;
    /** App bar state of the page: 2 expanded, 1 collapsed, 0 in between. */
    public int pageState;
    public StateChangeListener stateListener = new TabPageStateListener(this);
    public PageChangeRequestListener pageChangeListener;
    public FeedOptionListener feedOptionListener;
    private TabOperations tabOperations;

    public TabPage() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityContext = context;
        Bundle args = getArguments();
        if (args != null) {
            tabData = (TabData) args.getSerializable(ARG_TAB_DATA);
        }
        themeContext = tabData != null && tabData.style != 0 ? new ContextThemeWrapper(context, tabData.style) : context;
        if (context instanceof Activity) {
            displaySize = ViewUtilities.getDisplaySize((Activity) context);
        }
        if (context instanceof TabOperations) {
            tabOperations = (TabOperations) context;
        }
        if (context instanceof PageChangeRequestListener) {
            pageChangeListener = (PageChangeRequestListener) context;
        }
        if (context instanceof FeedOptionListener) {
            feedOptionListener = (FeedOptionListener) context;
        }
    }

    public TabOperations getTabOperations() {
        return tabOperations;
    }

    public MenuListener getMenuListener() {
        return tabOperations;
    }

    /**
     * Called on the page the pager has just selected.
     */
    public void onPageSelectionChanged(boolean selected) {
    }

    /**
     * Called on every page the pager has not selected.
     */
    public void onPageVisibilityChanged(boolean visible) {
    }

    @Override
    public void onProfileRefreshed() {
    }

    @Override
    public void onProfileImageChanged(String photoPath) {
    }

    @Override
    public void onProfileFieldChanged(String collectionTag, String field) {
    }

    /**
     * Told of the page's app bar state (see pageState).
     */
    public interface StateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * Asks the host to show the page at index.
     */
    public interface PageChangeRequestListener {
        void selectTab(int index);
    }

    public interface MenuListener {
        void OnMenuClicked(View view);
    }

    /**
     * What a page asks of its host: the menu, and a first-time-use pointer at anchor, or at the
     * page's tab when anchor is null.
     */
    public interface TabOperations extends MenuListener {
        void showPointedInformation(View anchor, PointedInformation information, FtuKeyData keyData, int tabIndex, IFTUListener listener);
    }
}
