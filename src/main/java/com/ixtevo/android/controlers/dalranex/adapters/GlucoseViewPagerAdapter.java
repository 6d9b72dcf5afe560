/*
 * Pager adapter for the glucose tabs: position 0 creates a new log book fragment, position 1 a new
 * statistics fragment, and any other position returns null. Titles are read from the given array
 * by position, so it needs at least count entries.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtevo.android.controlers.dalranex.GlucoseLogBookFragment;
import com.ixtevo.android.controlers.dalranex.GlucoseStatisticsFragment;

public class GlucoseViewPagerAdapter extends FragmentStatePagerAdapter {
    public CharSequence titles [];
    public int count;

    public GlucoseViewPagerAdapter(FragmentManager fm, CharSequence[] titles, int count) {
        super(fm);
        this.titles=titles;
        this.count=count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {

        if(position==0)
        {
            return new GlucoseLogBookFragment();
        }
        else if (position ==1)
        {
            return new GlucoseStatisticsFragment();
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // the fragments are recreated.
        return POSITION_NONE;
    }
}
