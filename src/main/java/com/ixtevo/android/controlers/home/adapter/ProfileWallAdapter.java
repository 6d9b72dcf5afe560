/*
 * Pager adapter whose pages are added one at a time through addWallData. Each WallData pairs a
 * page fragment with the title, icon and id resource ids kept by CCTabData, plus an enabled flag.
 * getCount treats a null list as empty, and addWallData creates the list again if it is null, then
 * notifies the pager so the new page appears. saveState returns null, so no page state is saved.
 */
package com.ixtevo.android.controlers.home.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtevo.android.models.common.CCTabData;

import java.util.ArrayList;

public class ProfileWallAdapter extends FragmentStatePagerAdapter {

    public ArrayList<WallData> wallDataList = new ArrayList<>();

    public ProfileWallAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return wallDataList == null ? 0 : wallDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself, so each position always maps to the same
        // object.
        return wallDataList.get(position).fragment;
    }

    public void addWallData(WallData wallData) {
        if (wallDataList == null)
            wallDataList = new ArrayList<>();

        wallDataList.add(wallData);
        // Needed so the attached pager reads the new count and adds the page.
        notifyDataSetChanged();
    }

    /**
     * Extends CCTabData with the fragment to show and an enabled flag; the three resource ids go
     * to the parent.
     */
    public static class WallData extends CCTabData {
        public Fragment fragment;
        public final boolean enabled;

        public WallData(int titleResId, int iconResId, int idResId, Fragment fragment, boolean enabled) {
            super(titleResId, iconResId, idResId);
            this.fragment = fragment;
            this.enabled = enabled;
        }
    }
}
