/*
 * Shows the current profile's uncleared notifications in a list and lets the user clear all of
 * them or swipe away one at a time. onCreate builds the toolbar, swipe handling and first-run
 * overlay, then needs a cached profile before it registers a local broadcast receiver and starts
 * the first load. loadNotification reads the NotificationData table on the IO dispatcher, turns
 * the rows into view items, and fills or replaces the adapter's items on the main thread. Each
 * broadcast the receiver gets triggers a full reload. Clearing deletes through
 * NotificationManagerIxteVo, cancels the system notifications, updates the adapter and enqueues a
 * log event.
 */
package com.ixtevo.android.controlers.home

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.listeners.NotificationBackClickListener
import app.home.listeners.NotificationFtuRunnable
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.home.adapter.NotificationAdapter
import com.ixtevo.android.dal.DALNotificationHelper
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.databinding.NotificationActivityBinding
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationHandler
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.notificationutility.NotificationViewItem
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.views.common.listeners.SwipeToDismissCallBack
import com.ixtevo.ftulibrary.FtuManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as click listener for the clear button and as dismiss listener for the swipe callback
 * attached to the list.
 */
class NotificationActivity : SupportActivity(), View.OnClickListener, SwipeToDismissCallBack.DismissListener {

    /**
     * Assigned twice in onCreate, so the instance used for the first-run runnable is then replaced
     * by a fresh Handler.
     */
    var handler: Handler? = null
    lateinit var binding: NotificationActivityBinding
    private lateinit var receiver: NotificationReceiver
    lateinit var notificationAdapter: NotificationAdapter
    lateinit var notificationManager: NotificationManagerIxteVo;
    var ftuManager: FtuManager? = null
    private var profile: Profile? = null
    /**
     * False until the first load has attached the adapter; loadNotification uses it to choose
     * between filling and replacing items and to run the layout animation once.
     */
    private var listLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.notification_activity)

        // Stores false under this key in the "App_Data" preferences each time the screen is
        // created.
        AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(this, "App_Data", "com.ixteVo.spKeys.NewNotificationReceived", false)
        binding.clearButton.setOnClickListener(this)
        binding.notificationRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        notificationAdapter = NotificationAdapter(this, supportFragmentManager)
        binding.notificationRecyclerView.setHasFixedSize(true)
        // The layout must contain a Toolbar with this id, otherwise the non-null assertion throws.
        val toolbar : Toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)


        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }


        toolbar.setNavigationOnClickListener(NotificationBackClickListener(this))

        toolbar.cameraDistance = 3.0f
        val upArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)
        if (upArrow != null) {
            upArrow.mutate().setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text), PorterDuff.Mode.SRC_ATOP)
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }

        // SwipeToDismissCallBack reports swiped positions back to onItemDismissed.
        val callback = SwipeToDismissCallBack(this)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.notificationRecyclerView)


        ftuManager = FtuManager(this@NotificationActivity, binding.rootLayout,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        handler = Handler()
        // When prepareFtu returns true the runnable is posted after one second; otherwise the
        // overlay is removed at once. This runs before the profile check below.
        if(ftuManager!!.prepareFtu("FTU_PAGE_KEY_NOTIFICATION")){
            handler?.postDelayed(NotificationFtuRunnable(this), 1000L)
        } else{
            ftuManager!!.removeFtu()
        }



        profile = GlobalCache.getInstance(  this).currentProfile
        // Without a cached profile the activity goes to login and returns early, so
        // notificationManager and receiver stay uninitialized and no load is started.
        if (profile == null) {
            AppHelper.restartToLogin(this)
            finish()
            return
        }
        notificationManager = NotificationManagerIxteVo.getInstance(this)
        handler = Handler();
        receiver = NotificationReceiver()
        // All three actions lead to the same reload in NotificationReceiver; onDestroy unregisters
        // it.
        LocalBroadcastManager.getInstance(this).also {
            it.registerReceiver(receiver,
                    IntentFilter().apply {
                        addAction("com.noti.update")
                        addAction("com.noti.count")
                        addAction("com.noti.added")
                    }
            )
        }

        loadNotification()
    }

    override fun onDestroy() {
        // The receiver is only created once a profile was found in onCreate
        if (::receiver.isInitialized) {
            LocalBroadcastManager.getInstance(this).also {
                it.unregisterReceiver(receiver)
            }
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(
            R.anim.left_in,
            R.anim.right_out
        )
    }

    /**
     * Only the clear button is handled; any other view id falls through with no effect.
     */
    override fun onClick(view: View) {
        when (view.id) {
            binding.clearButton.id -> {
                binding.clearButton.visibility = View.GONE
                // Deletes stored notifications, then cancels every notification this app posted in
                // the status bar, then empties the list so screen, store and status bar agree.
                notificationManager.deleteAllNotifications(true)
                (notificationManager.context.getSystemService(Context.NOTIFICATION_SERVICE) as  NotificationManager).cancelAll()
                notificationAdapter.clearItems()
                logClearAction("NOTIFICATION_CLEAR_ALL")
            }
            else -> {
            }
        }
    }

    /**
     * Only the two known event names enqueue a log; any other value, including null, does nothing
     * because the nullable equals returns false. A failure while building or enqueuing the event
     * is logged instead of thrown.
     */
    private fun logClearAction(clearEvent: String?) {
        try {
            if (clearEvent.equals("NOTIFICATION_CLEAR_ALL")) {
                LoggerService.enqueueLog(this, CircleLog.createEvent(profile!!.profileID, "NOTIFICATION_CLEAR_ALL"))
            } else if (clearEvent.equals("NOTIFICATION_CLEAR_ONE")) {
                LoggerService.enqueueLog(this, CircleLog.createEvent(profile!!.profileID, "NOTIFICATION_CLEAR_ONE"))
            }
        } catch (e1: java.lang.Exception) {
            BaseFragmentDagger_MembersInjector.logError(TAG, e1.toString())
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * position indexes the adapter's items. An empty list is ignored.
     */
    override fun onItemDismissed(position: Int) {
        // The item is read before removeItem is called, since removing first would shift the list
        // and delete a different notification.
        val listItem: List<*> = notificationAdapter.getItems()

        if (listItem.isNotEmpty()) {
            // Deletes the stored record and then cancels its matching system notification.
            notificationManager.deleteNotification((listItem[(position)] as NotificationViewItem).notificationData, true)
            notificationManager.cancelSystemNotification ((listItem[(position)] as NotificationViewItem).notificationData)
            notificationAdapter.removeItem(position)
            logClearAction("NOTIFICATION_CLEAR_ONE")
        }
    }

    companion object {
        private val TAG = NotificationActivity::class.java.simpleName

        /**
         * Launches the screen from any Context; no extras are passed.
         */
        public fun start(context: Context) {
            val intent = android.content.Intent(context, NotificationActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Can run more than once, from onCreate and again for each broadcast, each in its own
     * coroutine on lifecycleScope, so results are dropped if the activity is destroyed.
     */
    private fun loadNotification() {
        lifecycleScope.launch {
            binding.progressBarLayout.visibility = View.VISIBLE
            val list = withContext(AppDispatcher.ioDispatcher) {
                val manager = notificationManager
                // Creates the DAL helper lazily on first use and keeps it on the shared manager
                // for later loads.
                if (manager.notificationHelper == null) {
                    manager.notificationHelper = DALNotificationHelper(manager.context)
                }
                val helper = manager.notificationHelper!!
                val notifications = ArrayList<NotificationData>()
                // If the database cannot be opened, notifications stays empty and an empty view
                // list is built, which hides the clear button.
                if (helper.openDatabase("Readable")) {
                    var cursor: Cursor? = null
                    try {
                        // Only rows with IsClear=0 are read, newest WhenNotify first; this order
                        // is what the list shows.
                        cursor = helper.database.rawQuery("SELECT * FROM NotificationData WHERE IsClear=0 Order By WhenNotify DESC", null)
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                notifications.add(helper.readNotification(cursor))
                            }
                        }
                    } catch (e: Exception) {
                        // A query or read error is only logged, so rows read before the error are
                        // still shown.
                        BaseFragmentDagger_MembersInjector.logDebug(helper.tag, "getAllUnclearNotificationsOrderByRead Error : " + e.message)
                    } finally {
                        if (cursor != null && !cursor.isClosed) {
                            cursor.close()
                        }
                    }
                }
                // View items are built on the IO dispatcher, so the main thread only gets a ready
                // list.
                NotificationHandler(this@NotificationActivity).buildViewItems(this@NotificationActivity, notifications)
            }
            // The clear button shows only when there is at least one item; a null or empty list
            // hides it.
            if(list!=null && list.isNotEmpty()) {
                binding.clearButton.visibility = View.VISIBLE
            } else {
                binding.clearButton.visibility = View.GONE
            }

            list?.let {
                // The first load fills the adapter's items and attaches the adapter. Later loads go through
                // replaceItems on the already attached adapter.
                if (listLoaded) {
                    notificationAdapter.replaceItems(it)
                } else {
                    // On the first load the adapter is not attached yet, so its backing list is
                    // filled directly before attaching.
                    notificationAdapter.getItems().clear()
                    notificationAdapter.getItems().addAll(it)
                    binding.notificationRecyclerView.adapter = notificationAdapter
                }
            }

            if (binding.progressBarLayout.visibility == View.VISIBLE) {
                binding.progressBarLayout.visibility = View.GONE
            }

            // The fall-down animation is set and started only after the first load; later reloads
            // update items without it.
            if (!listLoaded) {
                listLoaded = true

                val context = binding.notificationRecyclerView.context
                val controller = android.view.animation.AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_fall_down
                )
                binding.notificationRecyclerView.layoutAnimation = controller
                binding.notificationRecyclerView.adapter!!.notifyDataSetChanged()
                binding.notificationRecyclerView.scheduleLayoutAnimation()
            }
        }
    }

    /**
     * Inner class so that onReceive can call loadNotification on this activity.
     */
    internal inner class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "onReceive")
            loadNotification()
        }
    }
}
