/*
 * Shows page tutorials in an FTUView placed in a caller-supplied container. prepareFtu asks
 * FtuKeyManager whether the page has an unshown key and, if so, adds a hidden FTUView once.
 * showFtu then fetches that key, and showFtuView binds its data, reveals the view and appends the
 * key to the page's stored list, so the next lookup moves on. Without a prior prepareFtu the view
 * is null and showFtu returns false; removeFtu detaches the view and clears the reference.
 */
package com.ixtevo.ftulibrary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevo.android.R;

public class FtuManager
{
    public final FtuKeyManager keyManager;
    public Activity activity;
    /**
     * Null until prepareFtu creates it, and again after removeFtu; showFtuView only acts while it
     * is set.
     */
    public FTUView ftuView;
    public final ViewGroup container;
    public final ViewGroup.LayoutParams layoutParams;

    public FtuManager(Activity activity, ViewGroup container, ViewGroup.LayoutParams layoutParams)
    {
        this.activity = activity;
        keyManager = new FtuKeyManager();
        this.container = container;
        this.layoutParams = layoutParams;
    }

    public void removeFtu()
    {
        if(ftuView == null)
            return;

        // Without a holder only the FTUView's children are removed; with one, the holder view's
        // children are also cleared when it is a ViewGroup.
        if (ftuView.getViewHolder() == null)
            ftuView.removeAllViews();
        else {
            View holderVIew = ftuView.getViewHolder().holderView;
            if (holderVIew instanceof ViewGroup)
            {
                ((ViewGroup) holderVIew).removeAllViews();
            }
            ftuView.removeAllViews();
        }

        container.removeView(ftuView);
        ftuView = null;
    }

    /**
     * Throws IllegalArgumentException for a key string not listed below, even when no view exists,
     * and returns false without recording anything when ftuView is null. pointedInformation must
     * be non-null because its marginY is read.
     */
    public boolean showFtuView(PointedInformation pointedInformation, final FtuKeyData keyData, final IFTUListener listener)
    {
        FTUData adapter = null;
        if (keyData.key.equals("FTU_KEY_INVITATION_LIST_BUTTON")) {
            adapter = new FTUData();
            adapter.type = R.raw.down_pointer_finger;
            adapter.information = pointedInformation;
        } else if (keyData.key.equals("FTU_KEY_ADD_PEOPLE")) {
            adapter = new FTUData();
            adapter.type = R.raw.down_pointer_finger;
            adapter.information = pointedInformation;
        } else if(keyData.key.equals("FTU_KEY_MODULE_SHARE_BUTTON")) {
            adapter = new FTUData();
            adapter.information = pointedInformation;
            adapter.type = R.raw.down_pointer_finger;
        } else if (keyData.key.equals("FTU_KEY_ADD_MEDICINE_BUTTON")) {
            adapter = new FTUData();
            adapter.information = pointedInformation;
            adapter.type = R.raw.down_pointer_finger;
        } else if (keyData.key.equals("FTU_KEY_ADD_MY_HEALTH_BUTTON")) {
            adapter = new FTUData();
            adapter.information = pointedInformation;
            adapter.type = R.raw.down_pointer_finger;
        } else if (keyData.key.equals("FTU_KEY_Circle_Time_Tutorial")) {
            adapter = new FTUData();
            adapter.information = pointedInformation;
            adapter.type = R.raw.down_pointer_finger;
        } else if (keyData.key.equals("FTU_KEY_NOTIFICATION_INTRO")) {
            adapter = new FTUData();
            adapter.information = pointedInformation;
        } else {
            throw new IllegalArgumentException("ftu data not added");
        }

        if (ftuView != null) {
            ftuView.setVisibility(View.VISIBLE);
            ftuView.setViewType(adapter.information.marginY);
            BaseFTUHolder viewHolder = ftuView.viewHolder;
            if (viewHolder != null) {
                viewHolder.bindData(adapter);
                // The index goes back to 0 and childViews is cleared before collectViews fills it
                // again, so entries do not pile up across tutorials.
                ftuView.currentIndex = 0;
                ftuView.viewHolder.holderView.setVisibility(View.VISIBLE);
                if (ftuView.childViews.size() > 0)
                    ftuView.childViews.clear();
                ftuView.collectViews(ftuView);
            }

            // remember the shown key for this page
            SharedPreferences sharedPreferences = activity.getSharedPreferences("SharedPreferencePref", Context.MODE_PRIVATE);
            String shownKeys = sharedPreferences.getString(keyData.pageKey, null);
            // The key is recorded when shown, not when tapped: stored "A" plus key B gives "A,B",
            // and showing A again gives "A,B,A", which findNextKey still treats as shown.
            String newKeys = shownKeys != null && !shownKeys.isEmpty() ? shownKeys + "," + keyData.key : keyData.key;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(keyData.pageKey, newKeys);
            // commit writes synchronously, so a findNextKey call right after already sees the new
            // key.
            editor.commit();
            // Each call replaces the previous click listener, so only the latest key and listener
            // are reported.
            ftuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ftuView.getViewHolder() != null) {
                        View holderVIew = ftuView.getViewHolder().holderView;
                        if (holderVIew instanceof ViewGroup)
                        {
                            ((ViewGroup) holderVIew).removeAllViews();
                        }
                    }

                    ftuView.setVisibility(View.GONE);
                    if(listener != null)
                        listener.onFtuClicked(keyData);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return true if a ftu exist for page
     */
    public boolean prepareFtu(String pageNameKey) {
        // Creates and attaches the view only once; when a view already exists or the page has
        // nothing left, it only returns the answer.
        boolean canShowFtu = keyManager.findNextKey(activity, pageNameKey) != null;
        if(ftuView == null && canShowFtu) {
            ftuView = new FTUView(activity);
            container.addView(ftuView, layoutParams);
            ftuView.setVisibility(View.GONE);
        }

        return canShowFtu;
    }

    public boolean showFtu(String pageNameKey, PointedInformation information)
    {
        FtuKeyData tempKey = keyManager.findNextKey(activity, pageNameKey);
        if (tempKey != null) {
            Log.d("FtuManager", "showFtu: "+ tempKey.key);
            // Passes no listener, so a tap only hides the view.
            return showFtuView(information, tempKey, null);
        } else {
            Log.d("FtuManager", "showFtu: no ftu found to show");
            return false;
        }
    }
}
