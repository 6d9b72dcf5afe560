/*
 * Feeds a ViewPager from a caller-filled list of fragments, batching every attach, add and detach
 * into one FragmentTransaction that is opened lazily and committed in finishUpdate.
 * instantiateItem first looks for a fragment already registered under the tag from makeFragmentTag
 * and re-attaches it; otherwise it adds the list's fragment under that tag. destroyItem only
 * detaches, so fragments stay in the manager for the next lookup. setPrimaryItem tracks
 * currentFragment so that only the primary page has its menu and user-visible hint switched on.
 */
package com.ixtevo.android.controlers.common.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonTabAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    public FragmentTransaction curTransaction = null;
    public Fragment currentFragment = null;
    /**
     * Parallel to titles: getPageTitle reads titles at the same position, so titles needs at least
     * as many entries as fragments.
     */
    public final List<Fragment> fragments;
    public final List<String> titles;
    public CommonTabAdapter(FragmentManager mgr) {
        this.fragmentManager = mgr;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id, and the id is part of every tag, so a
        // container without an id cannot work.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // The position serves as the item id, so container id 5 and position 2 give the tag
        // "android:switcher:5:2".
        final long itemId = position;

        // Do we already have this fragment?
        final String name = makeFragmentTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // A fragment found by tag was detached earlier by destroyItem, so it is attached again
            // rather than added a second time.
            curTransaction.attach(fragment);
        } else {
            fragment = fragments.get(position);
            curTransaction.add(container.getId(), fragment,
                    makeFragmentTag(container.getId(), itemId));
        }
        // Pages other than the current one start hidden from the menu and not user-visible until
        // setPrimaryItem selects them.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            FragmentCompat.setUserVisibleHint(fragment,false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
       // Detaching rather than removing keeps the fragment in the manager, so instantiateItem can
       // find it by tag later.
       curTransaction.detach((Fragment)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                 FragmentCompat.setUserVisibleHint(currentFragment, false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                FragmentCompat.setUserVisibleHint(fragment, true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // The commit is allowed after state is saved, and executePendingTransactions then runs
            // it at once instead of waiting for a later pass.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Null here and an empty restoreState mean the adapter keeps no pager state of its own
        // across recreation.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
