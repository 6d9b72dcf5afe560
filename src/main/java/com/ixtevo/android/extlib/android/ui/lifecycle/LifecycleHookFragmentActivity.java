/*
 * A FragmentActivity that holds an ordered list of LifecycleHook objects and walks it from six
 * lifecycle callbacks. Each override calls the framework's super method first and then iterates
 * the list. The exception is onDestroy, which iterates before calling super. onCreate and
 * onDestroy each walk the list twice, in insertion order.
 */
package com.ixtevo.android.extlib.android.ui.lifecycle;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

public class LifecycleHookFragmentActivity extends FragmentActivity {

    /**
     * Public and mutable, so any code holding the activity can add or remove hooks; the callbacks
     * below see whatever the list holds at the moment they run.
     */
    public LinkedList<LifecycleHook> hooks = new LinkedList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first so the framework's result handling completes before the hooks are
        // walked.
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleHook hook : hooks) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Super must run before anything else in onCreate, so the activity is initialised by the
        // framework before either walk over the hooks.
        super.onCreate(savedInstanceState);
        for (LifecycleHook hook : hooks) {
        }
        for (LifecycleHook hook : hooks) {
        }
    }

    @Override
    public void onDestroy() {
        // Both walks happen before super.onDestroy(), while the activity has not yet gone through
        // the framework's destroy handling.
        for (LifecycleHook hook : hooks) {
        }
        for (LifecycleHook hook : hooks) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LifecycleHook hook : hooks) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleHook hook : hooks) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle has already been filled by super when the hooks are walked.
        super.onSaveInstanceState(outState);
        for (LifecycleHook hook : hooks) {
        }
    }
}
