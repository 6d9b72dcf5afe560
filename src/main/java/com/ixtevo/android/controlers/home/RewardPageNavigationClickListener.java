/*
 * Handles taps on the reward toolbar's navigation icon. If the fragment's child manager holds a
 * fragment tagged with RewardPageFragment.TAG, the tap acts as back; otherwise it is forwarded to
 * the tab operations menu handler, when one exists.
 */
package com.ixtevo.android.controlers.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class RewardPageNavigationClickListener implements View.OnClickListener {
    public final RewardPageFragment fragment;

    public RewardPageNavigationClickListener(RewardPageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        Fragment rewardListFrag = fragmentManager.findFragmentByTag(RewardPageFragment.TAG);
        if (rewardListFrag != null) {
            Objects.requireNonNull(fragment.getActivity()).onBackPressed();
        } else if (fragment.getTabOperations() != null) {
            fragment.getTabOperations().OnMenuClicked(v);
        }
    }
}
