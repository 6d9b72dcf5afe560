/*
 * Hosts a hashtag or challenge search feed in one fragment and runs a sliding options panel for a
 * chosen post. onCreate reads the intent extras written by start, adds FragmentSearchFeed under a
 * tag and registers for fam update broadcasts. Feeling, comment, photo and fam events are then
 * forwarded to that fragment through getSearchFeedFragment. onFeedOptionSelected fills the panel's
 * buttons for one post and attaches click listeners bound to it, each of which calls
 * hideFeedOptionLayout when done. optionsVisible records whether the panel is open, so a back
 * press closes it first.
 */
package com.ixtevo.android.controlers.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.FamSelectDialog
import com.ixtevo.android.controlers.common.listeners.CommentPreviewListener
import com.ixtevo.android.controlers.common.listeners.FamSelectListener
import com.ixtevo.android.controlers.common.listeners.FeedOptionListener
import com.ixtevo.android.controlers.mycircle.AddCircleActivity
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity
import com.ixtevo.android.controlers.mycircle.IssueBadgeActivity
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.receivers.FamUpdatesActionListener
import com.ixtevo.android.receivers.FamUpdatesReceiver
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import app.home.listeners.FeedItemClickListener

class FeedSearchActivity : BaseFeedActivity(), FeedOptionListener, CommentPreviewListener, CommentsPreviewDialog.OnChangeFeelings, FamSelectListener, FamSelectDialog.FamSelectionListener, FamUpdatesActionListener {

    /**
     * Created in onCreate; the options panel and ViewBadgeClickListener read local fam records
     * through it, so neither may run before onCreate.
     */
    lateinit var dbHelperFam: DBHelperFam
    @JvmField
    var searchFeedFragment: SearchFeedFragmentListener? = null
    /**
     * Set true when the panel opens and false as soon as hiding starts, before the slide-out
     * animation ends.
     */
    var optionsVisible = false

    /**
     * Forwarded to the search fragment if it is attached; otherwise the update is dropped.
     */
    override fun onPhotoUpdated(profileID: String, photoData: String) {
        getSearchFeedFragment()?.onProfileFieldChanged(profileID, photoData)
    }

    fun hideFeedOptionLayout() {
        optionsVisible = false
        // The panel slides out over 200 ms. Only when that finishes is it made invisible and its
        // container removed from layout, so it stays visible while moving.
        val disappearAnim = AnimationUtils.loadAnimation(this, R.anim.top_out)
        disappearAnim.interpolator = AccelerateDecelerateInterpolator()
        disappearAnim.duration = 200.toLong()
        disappearAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                (findViewById<View>(R.id.feedOptions) as LinearLayout).visibility = View.INVISIBLE
                (findViewById<View>(R.id.optionContainer) as FrameLayout).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        (findViewById<View>(R.id.feedOptions) as LinearLayout).startAnimation(disappearAnim)
    }

    /**
     * Looks the fragment up by the tag used in onCreate and caches it once it is found and
     * implements SearchFeedFragmentListener. Until then it returns null, and every caller silently
     * skips its update.
     */
    fun getSearchFeedFragment(): SearchFeedFragmentListener? {
        if (searchFeedFragment == null) {
            val fragment = supportFragmentManager.findFragmentByTag("FragmentSearchFeed")
            if (fragment != null && fragment is SearchFeedFragmentListener)
                searchFeedFragment = fragment
        }
        return searchFeedFragment
    }

    override fun onCommentsChanged(sourceID: String, feelingsCollection: FeelingsCollection) {
        getSearchFeedFragment()?.onFeelingsCollectionUpdated(sourceID, feelingsCollection)
    }

    override fun onFeelingAdded(sourceID: String, feelings: Feelings) {
        getSearchFeedFragment()?.onFeelingUpdated(sourceID, feelings)
    }

    override fun onFeelingRemoved(sourceID: String, feelings: Feelings) {
        getSearchFeedFragment()?.onFeelingUpdated(sourceID, feelings)
    }

    override fun onCommentPreviewed(sourceID: String, feelingsComments: FeelingsCollection, sourceType: Int, sourceIdType: String, ownerID: String, sharingType: Int, allowCommentAdd: Boolean, allowPeopleInvite: Boolean) {
        CommentsPreviewDialog.showDialog(R.id.rootView, sourceID, feelingsComments, sourceType, sourceIdType, ownerID, sharingType, 1, allowCommentAdd, allowPeopleInvite, supportFragmentManager)
    }

    /**
     * Ignored on this screen, as are the two callbacks below.
     */
    override fun onUpdatesComplete() {

    }

    override fun onListRefreshed() {

    }

    override fun onCorporateChanged() {

    }

    companion object {
        /**
         * Fallback for a missing type extra; onCreate treats it like any unknown type and throws.
         */
        const val defaultCode = -1
        /**
         * The keys written here (data, Label and type) must match the ones onCreate reads; the
         * type is stored as its numeric typeId.
         */
        fun start(context: Context, searchType: SearchType, searchString: String, label: String) {
            val intent = Intent(context, FeedSearchActivity::class.java)
            intent.putExtra("data", searchString)
            intent.putExtra("Label", label)
            intent.putExtra("type", searchType.typeId)
            context.startActivity(intent)
        }
    }

    /**
     * Result type 1 opens AddCircleActivity and 2 only logs. Type 3 opens a badge screen for a
     * non-null selected fam when badgeCode is 689 or 690; any other combination does nothing
     * beyond closing the dialog.
     */
    override fun onFamilySelected(dialog: Dialog?, badgeCode: Int, resultType: Int, selectedFam: FamProfile?) {
        when (resultType) {
            1 -> {
                AddCircleActivity.start(this)
                logTappedEvent("BADGE_RECIPIENT_LIST_EMPTY_CONNECT_TAPPED")
            }
            2 -> {
                logTappedEvent("BADGE_RECIPIENT_LIST_EMPTY_NOTNOW_TAPPED")
            }
            3 -> {
                if (selectedFam != null) {
                    when (badgeCode) {
                        689 -> {
                            BadgeStoreActivity.start(this, selectedFam, selectedFam.sex)
                        }
                        690 -> {
                            IssueBadgeActivity.launch(this, selectedFam, null)
                        }
                    }
                }
            }
        }
        // Runs for every result type, so the dialog is closed even when nothing else happened.
        if (dialog?.isShowing == true)
            dialog.dismiss()
    }

    /**
     * Registers this activity as the dialog's listener, so the chosen fam comes back through this
     * activity's callbacks.
     */
    override fun onFamSelected(gender: Int, type: Int, info: String?) {
        val famSelectDialog = FamSelectDialog.newInstance(profileID, getString(R.string.select_send_badge), gender, type, null)
        famSelectDialog.listener = this
        famSelectDialog.show(supportFragmentManager, null)
    }

    /**
     * Maps broadcast event types to fragment calls and ignores unknown types. Every type except 5
     * reads data[0] and type 6 also reads data[1], so senders must supply that many values or the
     * call throws.
     */
    override fun onFamEventReceived(eventType: Int, allFams: Boolean, vararg data: String) {
        when (eventType) {
            2 -> getSearchFeedFragment()?.onFamRemoved(data[0]!!)
            3 -> getSearchFeedFragment()?.onFamAdded(data[0]!!)
            4 -> getSearchFeedFragment()?.onFamVisibilityChanged(data[0]!!, allFams)
            5 -> getSearchFeedFragment()?.onFamListRefreshed(allFams)
            6 -> getSearchFeedFragment()?.onFamNameChanged(data[0]!!, data[1]!!)
            7 -> getSearchFeedFragment()?.onFamUpdated(data[0]!!)
            8 -> getSearchFeedFragment()?.onFamPhotoChanged(data[0]!!, allFams)
            9 -> getSearchFeedFragment()?.onFamProfileOpened(data[0]!!)
        }
    }

    /**
     * Decides which buttons the panel shows for one post, attaches click handlers bound to that
     * post, picks save or unsave from the local cache, then slides the panel in.
     */
    override fun onFeedOptionSelected(feed: ProfileFeed) {
        optionsVisible = true
        // Requires a current profile in GlobalCache; the !! throws otherwise.
        val profile = GlobalCache.getInstance(this).currentProfile!!
        // On the viewer's own post, edit can appear, reward, report and block stay hidden, and the
        // delete button reads Delete.
        if (profile.profileID == feed.sourceProfileID) {
            findViewById<View>(R.id.feedEditBtn).visibility = View.VISIBLE
            findViewById<View>(R.id.rewardBtn).visibility = View.GONE
            (findViewById<View>(R.id.feedDeleteBtn) as CustomRobotoTextView).setText(R.string.str_delete)
            findViewById<View>(R.id.reportDialogBtn).visibility = View.GONE
            findViewById<View>(R.id.blockDialogBtn).visibility = View.GONE
            // Only these activity types allow editing, and only when status is not -1. For
            // example, type 204 with status 0 shows the edit section, while status -1 hides it.
            if (feed.ActivityType == 1
                    || feed.ActivityType == 203100
                    || feed.ActivityType == 203101
                    || feed.ActivityType == 203102
                    || feed.ActivityType == 203103
                    || feed.ActivityType == 201
                    || feed.ActivityType == 204
                    || feed.ActivityType == 205
                    || feed.ActivityType == 202
                    || feed.ActivityType == 2035
                    || feed.ActivityType == 2034
                    || feed.ActivityType == 2031
                    || feed.ActivityType == 2032) {

                if (feed.status == -1) {
                    findViewById<View>(R.id.editSection).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.editSection).visibility = View.VISIBLE
                }
            } else {
                findViewById<View>(R.id.editSection).visibility = View.GONE
                findViewById<View>(R.id.reportDialogBtn).visibility = View.GONE
                findViewById<View>(R.id.blockDialogBtn).visibility = View.GONE
            }
        } else {
            // Posts from this one fixed source profile, when its info is present, can only be
            // hidden.
            if (feed.sourceProfileInfo != null && "94f9edff-5a76-4a33-b090-48c31fd6aebf" == feed.sourceProfileID) {
                findViewById<View>(R.id.editSection).visibility = View.GONE
                (findViewById<View>(R.id.feedDeleteBtn) as CustomRobotoTextView).setText(R.string.str_hide)
                findViewById<View>(R.id.reportDialogBtn).visibility = View.GONE
                findViewById<View>(R.id.blockDialogBtn).visibility = View.GONE
            } else {
                findViewById<View>(R.id.editSection).visibility = View.VISIBLE
                findViewById<View>(R.id.feedEditBtn).visibility = View.GONE
                findViewById<View>(R.id.rewardBtn).visibility = View.VISIBLE
                // sharingType 6 shows report only, 5 shows both report and block, and any other
                // value shows neither.
                when (feed.sharingType) {
                    6 -> {
                        findViewById<View>(R.id.reportDialogBtn).visibility = View.VISIBLE
                        findViewById<View>(R.id.blockDialogBtn).visibility = View.GONE
                    }
                    5 -> {
                        findViewById<View>(R.id.reportDialogBtn).visibility = View.VISIBLE
                        findViewById<View>(R.id.blockDialogBtn).visibility = View.VISIBLE
                    }
                    else -> {
                        findViewById<View>(R.id.reportDialogBtn).visibility = View.GONE
                        findViewById<View>(R.id.blockDialogBtn).visibility = View.GONE
                    }
                }
                // The reward button is relabelled when the local fam matched against
                // SourceProfileID is eligible; otherwise the whole edit section is hidden.
                if (BaseFragmentDagger_MembersInjector.isEligibleFam(FamLocal.getMatchedFam(this, dbHelperFam.getFamLocals(feed.targetProfileID, true), feed.SourceProfileID))) {
                    (findViewById<View>(R.id.rewardBtn) as CustomRobotoTextView).setText(R.string.send_regards)
                }
                else {
                    findViewById<View>(R.id.editSection).visibility = View.GONE
                }
                (findViewById<View>(R.id.feedDeleteBtn) as CustomRobotoTextView).setText(R.string.str_hide)
            }
        }
        (findViewById<View>(R.id.feedDeleteBtn) as CustomRobotoTextView).setOnClickListener(FeedItemClickListener(this, feed))
        (findViewById<View>(R.id.feedEditBtn) as CustomRobotoTextView).setOnClickListener(ShareFeedClickListener(this, feed))
        (findViewById<CustomRobotoTextView>(R.id.rewardBtn)).setOnClickListener(ViewBadgeClickListener(this, feed))
        (findViewById<LinearLayout>(R.id.reportDialogBtn)).setOnClickListener(ReportPostClickListener(this, feed))
        (findViewById<LinearLayout>(R.id.blockDialogBtn)).setOnClickListener(BlockUserClickListener(this, feed))
        // The handlers above are attached whether or not their buttons are visible. A post with a
        // blank profileFeedId shows neither save option and gets no save or unsave handler.
        if (UtilCommon.isNullOrBlank(feed.profileFeedId)) {
            findViewById<View>(R.id.saveSection).visibility = View.GONE
            findViewById<View>(R.id.unSaveSection).visibility = View.GONE
        } else {
            // A non-blank cached JSON under the post's id in AppCacheFeeds means the post is
            // saved. SaveFeedClickListener writes that entry and UnsaveFeedClickListener removes
            // it.
            val feedJson = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(this, "AppCacheFeeds", feed.profileFeedId, "")
            if (UtilCommon.isNullOrBlank(feedJson)) {
                findViewById<View>(R.id.saveSection).visibility = View.VISIBLE
                findViewById<View>(R.id.unSaveSection).visibility = View.GONE
            } else {
                findViewById<View>(R.id.saveSection).visibility = View.GONE
                findViewById<View>(R.id.unSaveSection).visibility = View.VISIBLE
            }
            (findViewById<View>(R.id.feedUnSaveBtn) as CustomRobotoTextView).setOnClickListener(UnsaveFeedClickListener(feed, this))
            (findViewById<View>(R.id.feedSaveBtn) as CustomRobotoTextView).setOnClickListener(SaveFeedClickListener(this, feed))
        }

        (findViewById<View>(R.id.optionContainer) as FrameLayout).visibility = View.VISIBLE
        // The container is made visible first; OptionsShowAnimationListener then shows feedOptions
        // when this 200 ms slide-in starts.
        val appearAnim = AnimationUtils.loadAnimation(this, R.anim.top_in)
        appearAnim.interpolator = AccelerateDecelerateInterpolator()
        appearAnim.duration = 200.toLong()
        appearAnim.setAnimationListener(OptionsShowAnimationListener(this))
        (findViewById<View>(R.id.feedOptions) as LinearLayout).startAnimation(appearAnim)
    }

    /**
     * While the panel is open, back closes it instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (optionsVisible) {
            hideFeedOptionLayout()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_search)
        dbHelperFam = DBHelperFam(this)
        // This registration is what routes fam broadcasts to onFamEventReceived.
        FamUpdatesReceiver.register(this, this, FamUpdatesReceiver.createFilter())
        val typeId = intent.getIntExtra("type", defaultCode)
        // Type 1 maps to HashTag and 2 to Challenge; a missing or other value throws
        // NotImplementedError during creation.
        val searchType = when (typeId) {
            1 -> SearchType.HashTag
            2 -> SearchType.Challenge
            else -> throw NotImplementedError("SearchType not found")
        }
        // Both extras are required. start always puts them, but an intent built without them makes
        // the !! throw.
        val data = intent.getStringExtra("data")!!
        val labelName = intent.getStringExtra("Label")!!
        // The fragment receives the same three values as arguments and is added under the tag that
        // getSearchFeedFragment searches for.
        var fragment: Fragment = FragmentSearchFeed()
        val args = Bundle()
        args.putString("data", data)
        args.putString("Label", labelName)
        args.putInt("type", searchType.typeId)
        fragment.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, "FragmentSearchFeed")
        transaction.commit()
    }

    /**
     * Takes a View so it fits an android:onClick binding; a tap closes the options panel.
     */
    fun onOptionContainerClicked(v: View) {
        hideFeedOptionLayout()
    }
}
