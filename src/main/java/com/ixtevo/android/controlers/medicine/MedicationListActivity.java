/*
 * A ViewPager shows the two fragments held in pages, titled from titles in the same order, and
 * TabLayout takes its tab labels from getPageTitle. The adapter writes back whichever fragment the
 * FragmentManager actually attaches, so once a page is instantiated its slot in pages refers to
 * the shown fragment. The MedListUpdateFlag receiver, registered in onCreate and removed in
 * onDestroy, calls onListUpdated on each entry of pages.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.receivers.MedListUpdateReceiver;

/**
 * The selected profile's medications in two tabs, scheduled and as-needed. Both lists reload
 * whenever a MedListUpdateFlag broadcast arrives.
 */
public class MedicationListActivity extends SupportActivity {
    public ViewPager viewPager;
    /**
     * Index 0 is the scheduled list and index 1 the as-needed list, matching titles; both must
     * implement UpdateListener for the receiver below.
     */
    public Fragment[] pages = {new FragmentScheduledMedicationSectionList(), new FragmentAsNeededMedList()};

    public interface UpdateListener {
        void onListUpdated();
    }

    public MedListUpdateReceiver updateReceiver = new MedListUpdateReceiver(new MedListUpdateReceiver.MedListUpdateListener() {
        @Override
        public void onMedListUpdated(boolean updatedFromCal) {
            // updatedFromCal is ignored. Each page is cast to UpdateListener, so a page class that
            // does not implement it would throw ClassCastException here.
            for (Fragment page : pages) {
                ((UpdateListener) page).onListUpdated();
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only configured when the layout's toolbar became the action bar; the click listener
        // below works either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.str_medication));

        final String[] titles = {getString(R.string.str_med_list_scheduled), getString(R.string.str_med_list_as_needed)};
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, super.instantiateItem can return a fragment the
                // FragmentManager restored by its tag without calling getItem, so the instance
                // first placed in pages would never be shown. Storing the returned fragment keeps
                // the broadcast reaching the visible list.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        // Registered in onCreate and removed in onDestroy, so updates also arrive while the screen
        // is stopped and the lists are current when it returns.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("MedListUpdateFlag"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the bottom-in, top-out animation applies to the finishing
        // transition.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }
}
