package com.ixtevo.android.views.home.custom;

/**
 * A tab page's own state listener: it keeps the page's pageState.
 */
public final class TabPageStateListener implements TabPage.StateChangeListener {
    public final TabPage tabPage;

    public TabPageStateListener(TabPage tabPage) {
        this.tabPage = tabPage;
    }

    @Override
    public void onStateChanged(int state) {
        tabPage.pageState = state;
    }
}
