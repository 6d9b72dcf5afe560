/*
 * Shows the feedback screen: a toolbar with back navigation, a floating button that opens
 * AddEditFeedBackActivity, and three tabs. Each tab is a FragmentFeedBack built with a different
 * mode number, shown in a ViewPager that is bound to the tab strip.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.adapters.CommonTabAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class FeedBackActivity extends SupportActivity implements View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    @Override
    public void onClick(View v) {
        // Only the add-feedback button is routed here; it starts AddEditFeedBackActivity with no
        // extras.
        if (v.getId() == R.id.addFeedbackFAB) {
            Intent intent = new Intent(v.getContext(), AddEditFeedBackActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feedback);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation arrow acts as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(getString(R.string.str_feedback));

        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.addFeedbackFAB);
        floatingActionButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(getViewPagerAdapter());
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tab labels come from the adapter's titles list.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The fragments and titles lists run in parallel, so each fragment must be added together with
     * its title and in the same order. Modes 1, 2 and 3 pair with the trending, my_feedbacks and
     * my_upvotes strings.
     */
    private CommonTabAdapter getViewPagerAdapter() {
        CommonTabAdapter commonTabAdapter = new CommonTabAdapter(getFragmentManager());
        commonTabAdapter.fragments.add(FragmentFeedBack.newInstance(1));
        commonTabAdapter.titles.add(getString(R.string.trending));
        commonTabAdapter.fragments.add(FragmentFeedBack.newInstance(2));
        commonTabAdapter.titles.add(getString(R.string.my_feedbacks));
        commonTabAdapter.fragments.add(FragmentFeedBack.newInstance(3));
        commonTabAdapter.titles.add(getString(R.string.my_upvotes));
        return commonTabAdapter;
    }
}
