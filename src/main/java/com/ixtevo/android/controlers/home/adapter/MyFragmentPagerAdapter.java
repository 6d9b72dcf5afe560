/*
 * Serves the given list of TabPage fragments to a pager, one page per entry, reading the count and
 * the items live from the shared list. getItemPosition returns POSITION_NONE, so on every
 * notifyDataSetChanged the pager drops its pages and builds them again from the list. saveState
 * returns null, so no page state is saved for restoration.
 */
package com.ixtevo.android.controlers.home.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtevo.android.views.home.custom.TabPage;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so changes the caller makes show up after the next notifyDataSetChanged.
     */
    public final ArrayList<TabPage> tabPages;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<TabPage> tabPages) {
        super(fm);
        this.tabPages = tabPages;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return tabPages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabPages.get(position);
    }
}
