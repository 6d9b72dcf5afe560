/*
 * Shows the current profile's uncleared notifications as a list in a tab page, loading them off
 * the main thread through the nested NotificationLoader. That loader queries the notification
 * table, turns the rows into view items and hands them back to onLoadFinished, which fills the
 * adapter. The single initLoader call happens either in onCreateView, when the page became visible
 * before its binding existed, or in setUserVisibleHint, once the view exists; loadStarted and
 * loadPendingOnVisible coordinate the two paths. The loader's own local receiver marks its content
 * as changed so a fresh query runs. The separate notificationReceiver keeps the tab's unread count
 * and badge current. Swiping removes one item and the clear button removes all; both also cancel
 * system notifications and log an event.
 */
package com.ixtevo.android.controlers.home;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates;
import com.ixtevo.android.controlers.common.listeners.TabListeners;
import com.ixtevo.android.controlers.home.adapter.NotificationAdapter;
import com.ixtevo.android.dal.DALNotificationHelper;
import com.ixtevo.android.databinding.NotificationFragmentBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationHandler;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.notificationutility.NotificationViewItem;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.views.common.listeners.SwipeToDismissCallBack;
import com.ixtevo.android.views.home.custom.TabCustom;
import com.ixtevo.android.views.home.custom.TabPage;
import com.ixtevo.ftulibrary.FtuKeyData;
import com.ixtevo.ftulibrary.FtuKeyManager;
import com.ixtevo.ftulibrary.PointedInformation;

import java.util.ArrayList;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an Object and has to cast it
 * back to the item list.
 */
public class NotificationFragment extends TabPage implements ProfileUpdates, View.OnClickListener, SwipeToDismissCallBack.DismissListener, LoaderManager.LoaderCallbacks {

    public static final String logTag = NotificationFragment.class.getSimpleName();
    public Profile profile;
    public NotificationFragmentBinding binding;
    public NotificationAdapter adapter;
    public NotificationManagerIxteVo notificationManager;
    /**
     * loadStarted makes initLoader run at most once per fragment instance. loadPendingOnVisible
     * records that the page became visible while binding was still null, so onCreateView starts
     * the load instead.
     */
    public boolean loadStarted, loadPendingOnVisible;
    /**
     * Set in onCreateLoader and read by onResume to force a refresh.
     */
    public NotificationLoader loader;
    /**
     * Created in onCreate only after a profile is found, so it stays null on the redirect-to-login
     * path and onPageSelectionChanged then does nothing.
     */
    public Handler handler;

    @Override
    public void onProfileFieldChanged(String field, String value) {
    }

    @Override
    public void onProfileImageChanged(String path) {
    }

    @Override
    public void onProfileRefreshed() {
    }

    @Override
    public void onPageVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onPageSelectionChanged(boolean isVisible) {
        if (handler != null) {
            // Waits 1000 ms before looking up the next key, and runs on the handler's thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // A null result means no key is pending for this page; only the intro key
                    // leads to a pointer being shown.
                    FtuKeyData keyData = new FtuKeyManager().findNextKey(getActivity(), "FTU_PAGE_KEY_NOTIFICATION");
                    if (keyData != null && getTabOperations() != null) {
                        if (keyData.key.equals("FTU_KEY_NOTIFICATION_INTRO")) {

                            PointedInformation pointedInformation = new PointedInformation();
                            pointedInformation.marginY = 6;
                            pointedInformation.marginX = R.drawable.avater_circle_add;
                            pointedInformation.label = NotificationFragment.this.getString(R.string.notification_ftu_title);
                            pointedInformation.gravity = tabData.tintSelected;
                            pointedInformation.rotation = -45f;
                            pointedInformation.offset = 722;
                            // Anchors the pointer to this page's tab using tabData.index.
                            getTabOperations().showPointedInformation(null, pointedInformation, keyData, tabData.index, null);
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Only the two clear actions produce a log event; any other string falls through the switch
     * silently. Exceptions, including a null profile, are caught and logged rather than thrown to
     * the swipe or click handler.
     */
    public final void logClearAction(String clickAction) {
        try {
            switch (clickAction) {
                case "NOTIFICATION_CLEAR_ALL":
                    LoggerService.enqueueLog(getActivity(), CircleLog.createEvent(profile.getProfileID(), "NOTIFICATION_CLEAR_ALL"));
                    break;
                case "NOTIFICATION_CLEAR_ONE":
                    LoggerService.enqueueLog(getActivity(), CircleLog.createEvent(profile.getProfileID(), "NOTIFICATION_CLEAR_ONE"));
                    break;
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(logTag, e.toString());
        }
    }

    /**
     * Registers itself with the loader's context in its own constructor, so creating it is enough
     * to start listening to the three actions. Each broadcast calls onContentChanged: a started
     * loader reloads at once, and a stopped one keeps the change flag for takeContentChanged in
     * onStartLoading.
     */
    public static class NotificationBroadcastReceiver extends BroadcastReceiver {

        public final NotificationLoader loader;

        /**
         * Registration happens here, and the matching unregister is in NotificationLoader.onReset.
         */
        public NotificationBroadcastReceiver(NotificationLoader notificationLoader) {
            loader = notificationLoader;
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(
                    notificationLoader.getContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.noti.update");
            intentFilter.addAction("com.noti.count");
            intentFilter.addAction("com.noti.added");
            broadcastManager.registerReceiver(this, intentFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "onReceive");
            loader.onContentChanged();
        }
    }

    /**
     * Caches its last result so a restart shows the old list at once and then refreshes it when
     * needed.
     */
    public static class NotificationLoader extends AsyncTaskLoader<ArrayList<NotificationViewItem>> {

        public NotificationManagerIxteVo manager;
        public NotificationBroadcastReceiver receiver;
        /**
         * Holds the last delivered list. It is null before the first delivery and after onReset,
         * and onStartLoading treats null as the signal to query.
         */
        public ArrayList<NotificationViewItem> cachedItems;

        public NotificationLoader(Context context) {
            super(context);
            manager = NotificationManagerIxteVo.getInstance(getContext());
        }

        @Override
        public ArrayList<NotificationViewItem> loadInBackground() {
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "loadInBackground");

            // Start time used only to log how long the query and the item building take.
            long initTime = System.currentTimeMillis();
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "init time - " + initTime);

            // Reads up to 200 uncleared notifications, newest first
            if (manager.notificationHelper == null) {
                // Creates the helper lazily on the shared manager instance, so later loads reuse
                // the same helper.
                manager.notificationHelper = new DALNotificationHelper(manager.context);
            }
            DALNotificationHelper dalHelper = manager.notificationHelper;
            ArrayList<NotificationData> notifications = new ArrayList<>();
            // If the database cannot be opened, notifications stays empty and an empty item list
            // is still built and delivered.
            if (dalHelper.openDatabase("Readable")) {
                Cursor cursor = null;
                try {
                    String query = "SELECT * FROM NotificationData WHERE IsClear=0 Order By WhenNotify DESC LIMIT " + 200 + " OFFSET " + 0;
                    cursor = dalHelper.database.rawQuery(query, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            notifications.add(dalHelper.readNotification(cursor));
                        }
                    }
                } catch (Exception e) {
                    // On an exception, the rows read before the failure stay in the list and are
                    // still shown.
                    BaseFragmentDagger_MembersInjector.logDebug(dalHelper.tag, "getAllUnclearNotificationsOrderByRead Error : " + e.getMessage());
                } finally {
                    // Closes the cursor on both the success and the failure path.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }

            BaseFragmentDagger_MembersInjector.logDebug(logTag, "db data time - " + (System.currentTimeMillis() - initTime));
            // Turns the raw rows into adapter items using the manager's context.
            ArrayList<NotificationViewItem> notificationViewItems = new NotificationHandler(
                    manager.context).buildViewItems(manager.context, notifications);

            BaseFragmentDagger_MembersInjector.logDebug(logTag, "item time - " + (System.currentTimeMillis() - initTime));
            return notificationViewItems;
        }

        @Override
        public void onStartLoading() {
            super.onStartLoading();
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "onStartLoading");
            // Redelivers the cached list immediately, so the UI shows the previous items while any
            // reload runs.
            if (cachedItems != null)
                deliverResult(cachedItems);
            // Creates the receiver only once per loader instance; onReset unregisters it.
            if (receiver == null)
                receiver = new NotificationBroadcastReceiver(this);

            // Queries only when something changed while the loader was stopped, or when no result
            // has been cached yet.
            if (takeContentChanged() || cachedItems == null) {
                forceLoad();
            }
        }

        @Override
        public void deliverResult(ArrayList<NotificationViewItem> items) {
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "deliverResult");
            // Caches the result before passing it on, so a later onStartLoading can redeliver it.
            cachedItems = items;
            super.deliverResult(items);
        }

        @Override
        public void onStopLoading() {
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "onStopLoading");
            // Cancels any load in progress; a cancelled result goes to onCanceled instead of the
            // fragment.
            cancelLoad();
        }

        @Override
        public void onCanceled(ArrayList<NotificationViewItem> items) {
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "onCanceled");
            super.onCanceled(items);
        }

        @Override
        public void onReset() {
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "onReset");
            // Stops loading first, then drops the cache, so the next start queries again from
            // scratch.
            super.onReset();
            onStopLoading();
            if (cachedItems != null) {
                cachedItems = null;
            }
            if (receiver != null) {
                // Unregisters the receiver registered in the NotificationBroadcastReceiver
                // constructor.
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a current profile, the page cannot log events or show anything, so the activity
        // is sent back to login.
        profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();

        //------- RedirectActivity to login if profile is null ----------//
        if (profile == null) {
            AppHelper.restartToLogin(activityContext);
            getActivity().finish();
            return;
        }
        //------- End Redirect to login ---------------------------//

        notificationManager = NotificationManagerIxteVo.getInstance(getActivity());
        // Created on the thread running onCreate, so the delayed runnables posted later run on
        // that same thread.
        handler = new Handler();

        // Listens for count and delete actions; the matching unregister is in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.noti.count");
        intentFilter.addAction("com.noti.delete");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, intentFilter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater localInflater = null;

        // Inflates the layout with themeContext, so the layout picks up that context's theme.
        localInflater = inflater.cloneInContext(themeContext);
        if (localInflater == null) {
            getActivity().finish();
            return null;
        }

        binding = DataBindingUtil.inflate(localInflater, R.layout.notification_fragment, container, false);
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);

        ((AppCompatActivity) activityContext).setSupportActionBar(binding.toolbar);

        //Enabling back button in the action bar.
        ActionBar actionBar = ((AppCompatActivity) activityContext).getSupportActionBar();
        // getSupportActionBar can return null, so the up button is only enabled when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The navigation icon opens the menu through the tab operations rather than going back.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTabOperations() != null) {
                    getTabOperations().OnMenuClicked(view);
                }
            }
        });

        binding.clearButton.setOnClickListener(this);

        binding.notificationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new NotificationAdapter(getActivity(), getFragmentManager());
        binding.notificationRecyclerView.setAdapter(adapter);
        // Declares that item changes do not resize the RecyclerView, which lets it skip
        // re-measuring itself when items change.
        binding.notificationRecyclerView.setHasFixedSize(true);

        // A swipe on a row reaches onItemDismissed with that row's adapter position.
        ItemTouchHelper.Callback callback = new SwipeToDismissCallBack(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.notificationRecyclerView);

        // Catches the case where the page became visible before the view existed, and starts the
        // load that was put off then.
        if (loadPendingOnVisible && !loadStarted) {
            loadStarted = true;
            getLoaderManager().initLoader(0, null, this);
        }
        return binding.getRoot();
    }

    @Override
    public Loader<ArrayList<NotificationViewItem>> onCreateLoader(int id, Bundle args) {
        // Shows the progress bar for the first load; showNotifications hides it again.
        binding.progressBarLayout.setVisibility(View.VISIBLE);
        loader = new NotificationLoader(getActivity());
        return loader;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BaseFragmentDagger_MembersInjector.logDebug(logTag, "Fragment is visible.");
            // Before onCreateView, binding is null and the loader cannot show results, so the load
            // is only flagged as pending.
            if (binding != null && binding.toolbar != null) {
                loadPendingOnVisible = false;
                if (!loadStarted) {
                    loadStarted = true;
                    getLoaderManager().initLoader(0, null, this);
                }
            } else {
                loadPendingOnVisible = true;
            }
        }
    }

    public void showNotifications(ArrayList<NotificationViewItem> notifications) {
        // Shows the clear button only when there is at least one item; a null or empty list hides
        // it.
        if (notifications != null && !notifications.isEmpty()) {
            binding.clearButton.setVisibility(View.VISIBLE);
        } else {
            binding.clearButton.setVisibility(View.GONE);
        }
        adapter.replaceItems(notifications);

        // Hides the progress bar only if it is showing, which is after the first onCreateLoader.
        if (binding.progressBarLayout != null && binding.progressBarLayout.getVisibility() == View.VISIBLE)
            binding.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Unchecked cast; the loader created in onCreateLoader always delivers an item list.
        ArrayList<NotificationViewItem> items = (ArrayList<NotificationViewItem>) data;
        showNotifications(items);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Empties the adapter so it keeps no items from a loader that has been reset.
        adapter.replaceItems(null);
    }

    /**
     * Receiver for receiving broadcasts from notification manager when any action has taken place on the notification
     */
    public android.content.BroadcastReceiver notificationReceiver = new android.content.BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // getActivity would be null once the fragment is detached, so broadcasts that arrive
            // then are ignored.
            if (!NotificationFragment.this.isAdded())
                return;

            // updating notification count with tab indicator
            TabListeners tabListeners = ((MainActivity) getActivity()).tabListeners;
            if (tabListeners != null) {
                if (notificationManager == null)
                    notificationManager = NotificationManagerIxteVo.getInstance(getActivity().getApplicationContext());

                // Only the count action sets the new-notification flag; delete broadcasts just
                // refresh the count.
                if (intent.getAction() != null && intent.getAction().equals("com.noti.count")) {
                    AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(getActivity(), "App_Data", "com.ixteVo.spKeys.NewNotificationReceived", true);
                }
                // Re-reads the unread, uncleared count from the manager, then pushes it to the tab
                // indicator and the launcher badge.
                int count = notificationManager.getUnreadUnclearCount();
                ((TabCustom) tabListeners).updateNotificationCount(count);
                notificationManager.updateBadgeCount();
            }
        }
    };

    @Override
    public void onItemDismissed(int position) {
        // Ignores the swipe if the adapter is already empty, so get(position) is never called on
        // an empty list.
        if (!adapter.getItems().isEmpty()) {
            // Deletes the stored notification before the item is removed, since removeItem shifts
            // the positions of the items after it.
            notificationManager.deleteNotification(adapter.getItems().get(position).notification, true);

            /*
             * To cancel android notifications
             * */
            notificationManager.cancelSystemNotification(adapter.getItems().get(position).notification);
            // Removes the row last, after both manager calls have read the item at this position.
            adapter.removeItem(position);

            logClearAction("NOTIFICATION_CLEAR_ONE");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear button reaches this branch; no other view registers this fragment as its
        // listener.
        if (v.getId() == binding.clearButton.getId()) {
            binding.clearButton.setVisibility(View.GONE);
            notificationManager.deleteAllNotifications(true);
            /*
             * To cancel android notifications
             * */
            NotificationManager notificationManager = (NotificationManager) this.notificationManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            adapter.clearItems();

            logClearAction("NOTIFICATION_CLEAR_ALL");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate before the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Only refreshes when the loader exists and is started, so returning to the page picks up
        // changes that happened while it was paused.
        if (loader != null && loader.isStarted()) {
            loader.forceLoad();
        }
        super.onResume();
    }
}
