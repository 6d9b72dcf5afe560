/*
 * Runs the app's entry screen: onCreate runs pending data updates, schedules periodic log uploads,
 * and routes on the stored app state to another activity, finishing this one when it does.
 * Otherwise it builds the join screen with hidden login areas, bold account-type labels and
 * tappable policy links, then fades in the root after 500 ms. That fade's
 * GifStartAnimationListener plays the gif, slides in the welcome text and login areas, and swaps
 * in the ad slider. The email area's slideInView listener shows the locale picker and calls
 * expandView on both buttons, and the last expansion calls animateViewIn and LoginAnimationTask.
 * onResume resolves the pending language, clears app data while keeping referral values, and
 * starts a repeating fade that cycles language names; onPause cancels that fade.
 */
package com.ixtevo.android.controlers.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.home.listeners.LoginAnimationTask
import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.UpdateDataActivity
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity.ItemLanguage
import com.ixtevo.android.databinding.ActivityAnimatedLoginBinding
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AppStates
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.services.AppIntentService
import com.ixtevo.android.services.JobSchedulerService
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.ServerCallHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.DataUpdateManager
import com.ixtevo.android.views.common.custom.CustomClickSpan
import com.ixtevo.android.views.common.custom.imageslider.SlideView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.PeriodicTask
import io.branch.referral.Branch
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import pl.droidsonroids.gif.GifDrawable

/**
 * One click handler serves the email, Google, phone and locale views, told apart by view id in
 * onClick.
 */
class AnimatedLoginActivity : SupportActivity(), View.OnClickListener {

    /**
     * Set to this at the start of onCreate and used wherever the screen needs a Context.
     */
    lateinit var context: Context
    /**
     * Assigned only when onCreate does not redirect. On a redirect, finish() inside onCreate sends
     * the activity straight to onDestroy, so onResume and onPause never touch the unset binding.
     */
    lateinit var binding: ActivityAnimatedLoginBinding
    /**
     * Five slides, handed to adSv.setUpViews only after the gif animator ends.
     */
    lateinit var slides: ArrayList<SlideView>

    /**
     * Vertical offset in pixels for 24 units. animateViewIn starts a view this far below its
     * place, and slideInView starts it this far above.
     */
    private var slideDistance: Int = 0
    private var robotoMediumTypeface: Typeface? = null
    /**
     * Built once in onResume and reused on later resumes; onPause cancels it so the language label
     * stops changing while paused.
     */
    private var changeLanguageAnimation: Animation? = null
    /**
     * Loaded lazily on the first onResume and kept for this instance's lifetime.
     */
    private var languages: ArrayList<ItemLanguage>? = null
    /**
     * Set to 2 by GifStartAnimationListener when the gif begins.
     */
    private var gifPhase: Int = 0

    @Inject
    lateinit var dataUpdateManager: DataUpdateManager

    /**
     * -1 means no alternate language name is on screen yet. onAnimationRepeat sets it to the index
     * of the name it shows and puts it back to -1 after a full pass.
     */
    private var languageIndex: Int = -1

    /**
     * Redirects when the stored state needs another screen; otherwise lays out the join screen
     * hidden and arms the intro animation chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate so views inflated afterwards pick up this
        // theme.
        setTheme(R.style.StatusContentPreviewTheme)
        super.onCreate(savedInstanceState)

        context = this

        IxteVoApplication.initialized = false

        // runBlocking holds the main thread until runDataUpdates returns, so every later step in
        // onCreate, including the state check, runs after the updates finish.
        runBlocking {
            dataUpdateManager.runDataUpdates()
        }
        LoggerService.enqueueUpload(this)
        try {
            // The periodic upload task is scheduled only when Play Services report SUCCESS. Any
            // other result skips it without logging.
            val apiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
            if (resultCode == ConnectionResult.SUCCESS) {
                val mGcmNetworkManager = GcmNetworkManager.getInstance(this)
                // Period and flex are in seconds: 30 * 60 = 1800 s with a 300 s flex window.
                // setUpdateCurrent(true) replaces any task already under the same tag, so each
                // launch leaves one scheduled task, not several.
                val task = PeriodicTask.Builder()
                    .setService(JobSchedulerService::class.java)
                    .setTag("upload_log_files")
                    .setPersisted(true)
                    .setPeriod((30 * 60).toLong())
                    .setFlex(5 * 60.toLong())
                    .setRequiredNetwork(PeriodicTask.NETWORK_STATE_CONNECTED)
                    .setUpdateCurrent(true)
                    .build()
                mGcmNetworkManager.schedule(task)
            }
        } catch (ex: Exception) {
            // A failure here is logged and startup continues.
            BaseFragmentDagger_MembersInjector.logError( "IxteVoApplication",ex.toString())
        }

        // The inner catch logs a failed service start. The outer, empty catch also swallows
        // anything thrown by that logging call.
        try {
            try {
                val intent = Intent(this, AppIntentService::class.java)
                intent.action = AppIntentService.ACTION_GET_FEELING_OUTLINE
                startService(intent)
            } catch (ex: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException(AppIntentService.TAG, ex)
            }

        } catch (e: Exception) {
        }

        // The when yields true whenever it starts another activity. That makes the code below
        // finish this screen instead of building it.
        val appStates = AppStates.getCurrentAppState(this)
        val currentProfile = GlobalCache.getInstance(this).currentProfile

        val launched = when (appStates) {
            // State 4 needs a cached profile. With one, the profile and the stored new-account
            // flag (default false) go to ResourceLoadActivity. Without one, the state is rewritten
            // to 2 and this screen is shown.
            4 ->
                if (currentProfile != null) {
                    val intent = Intent(this@AnimatedLoginActivity, ResourceLoadActivity::class.java)
                    intent.putExtra(ResourceLoadActivity.PROFILE_EXTRA_KEY, currentProfile)
                    intent.putExtra(ResourceLoadActivity.IS_EDIT_EXTRA_KEY, AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this@AnimatedLoginActivity, "com.ixteVo.spKeys.IsNewAccount", false))
                    startActivity(intent)
                    true
                } else {
                    AppStates.setCurrentAppState(this, 2)
                    false
                }
            3 -> {
                startActivity(Intent(this, CheckAndUpdatePhoneActivity::class.java))
                true
            }
            // States 7 through 10 all lead to IntroActivity.
            7,
            8,
            9,
            10 -> {
                startActivity(Intent(this, IntroActivity::class.java))
                true
            }
            11 -> {
                val updateIntent = Intent(this@AnimatedLoginActivity, UpdateDataActivity::class.java)
                // CLEAR_TASK together with NEW_TASK starts UpdateDataActivity in a fresh task and
                // removes the existing task's activities, this one included.
                updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(updateIntent)
                true
            }
            5 -> {
                // Sets the Crashlytics user id off the main thread, only when the profile has a
                // non-blank name and the derived contact is non-blank. MainActivity is started
                // without waiting for it.
                object : AsyncTask<Void, Void, Void>() {
                    override fun doInBackground (vararg params : Void?): Void? {
                        val profile = GlobalCache.getInstance(this@AnimatedLoginActivity).currentProfile
                        if (profile != null && !UtilCommon.isNullOrBlank(profile.name)) {
                            val contact = profile.getProfileContactForFabric(this@AnimatedLoginActivity,false)
                            if (contact.isNotBlank()) {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(contact)
                            }
                        }
                        return null
                    }
                }
                    .execute()

                val mainIntent = Intent(this@AnimatedLoginActivity, MainActivity::class.java)
                // isVoiceInteraction exists only from API 23, hence the SDK check. Only a
                // voice-started launch gets FIELD_INDEX 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && intent != null && isVoiceInteraction) {
                    mainIntent.putExtra("FIELD_INDEX", 1)
                }
                startActivity(mainIntent)
                true
            }
            else -> false
        }

        // Returning here keeps the layout from being inflated for a screen that is already
        // closing.
        if (launched) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this@AnimatedLoginActivity, R.layout.activity_animated_login)
        slideDistance = UtilCommon.toPixels(context, 24f)

        NotificationManagerIxteVo.getInstance(this).clearBadge()

        // Setup Ad Slider
        slides = ArrayList()
        // The first slide uses the empty subtitle and the other four share login_sub. adSv later
        // shows them in this order.
        slides.add(SlideView(R.drawable.login_1, R.string.login_1, R.string.login_sub_empty))
        slides.add(SlideView(R.drawable.login_2, R.string.login_2, R.string.login_sub))
        slides.add(SlideView(R.drawable.login_3, R.string.login_3, R.string.login_sub))
        slides.add(SlideView(R.drawable.login_4, R.string.login_4, R.string.login_sub))
        slides.add(SlideView(R.drawable.login_5, R.string.login_5, R.string.login_sub))

        val gmailStr = context.getString(R.string.acc_type_google)
        val emailStr = context.getString(R.string.acc_type_email)
        val numStr = context.getString(R.string.phone_number)

        robotoMediumTypeface = TextHelper.loadFont(this, R.font.roboto_medium)

        var tree: SpannableStringBuilder
        var str: String
        var strStart: Int
        var strEnd: Int

        // Setup for gmail login
        tree = SpannableStringBuilder()
        // The bold span covers the first occurrence of the account-type text inside the formatted
        // sentence. For a result like "Join with X" where X is 6 characters, that gives start 10
        // and end 16. Every translation must therefore keep the argument text unchanged, or
        // indexOf returns -1 and setSpan rejects the range.
        str = context.resources.getString(R.string.join_with_acc_type, gmailStr)
        tree.append(str)

        strStart = str.indexOf(gmailStr)
        strEnd = strStart + gmailStr.length

        // Flag 0 leaves the span's default behaviour for text inserted at its edges.
        tree.setSpan(CustomTypefaceSpan("", robotoMediumTypeface), strStart, strEnd, 0)
        binding.gmailLoginTv.setText(tree)

        // Setup for email login
        tree = SpannableStringBuilder()
        // Same pattern as the Google label, using the email account-type string.
        str = context.resources.getString(R.string.join_with_acc_type, emailStr)
        tree.append(str)

        strStart = str.indexOf(emailStr)
        strEnd = strStart + emailStr.length
        tree.setSpan(CustomTypefaceSpan("", robotoMediumTypeface), strStart, strEnd, 0)
        binding.emailLoginTv.setText(tree)

        // Setup for phone login
        tree = SpannableStringBuilder()
        // Phone label uses a different template, use_your_contact_type, but bolds the inserted
        // phone-number text the same way.
        str = context.resources.getString(R.string.use_your_contact_type, numStr)
        tree.append(str)

        strStart = str.indexOf(numStr)
        strEnd = strStart + numStr.length
        tree.setSpan(CustomTypefaceSpan("", robotoMediumTypeface), strStart, strEnd, 0)
        binding.phoneConnectTv.setText(tree)

        // Terms and privacy link
        tree = SpannableStringBuilder()

        val privacyStr = getString(R.string.privacy_and_policy_str)
        val termsStr = getString(R.string.terms_of_service_str)
        // The privacy and terms strings are substituted into one sentence. Each link span below is
        // placed at the first occurrence of its string, so the two strings must differ and appear
        // in every translation.
        val fullStr = getString(R.string.by_continue_you_agreed_with_terms_and_conditions, privacyStr, termsStr)
        tree.append(fullStr)
        strStart = fullStr.indexOf(privacyStr)
        strEnd = strStart + privacyStr.length
        // Tapping the privacy text opens AppBrowswer with a title, a URL and Module 2, then logs
        // SHOWING_PRIVACY_POLICY.
        tree.setSpan(object : CustomClickSpan(this, Color.WHITE, Color.RED, 6, true) {
            override fun onClick(view: View) {
                clicked = true
                val i = Intent(this@AnimatedLoginActivity, AppBrowswer::class.java)
                i.putExtra("TITLE", privacyStr)
                i.putExtra("URL", "http://www.vendor.example/privacy/")
                i.putExtra("Module", 2)
                startActivity(i)
                clicked = false
                LoggerService.enqueueLog(this@AnimatedLoginActivity, CircleLog.createEvent("", "SHOWING_PRIVACY_POLICY"))
            }
        },
            strStart,
            strEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        strStart = fullStr.indexOf(termsStr)
        strEnd = strStart + termsStr.length
        // Same as the privacy link, but for the terms text, and logs SHOWING_TOS.
        tree.setSpan(object : CustomClickSpan(this, Color.WHITE, Color.RED, 6, true) {
            override fun onClick(view: View) {
                clicked = true
                val tosIntent = Intent(this@AnimatedLoginActivity, AppBrowswer::class.java)
                tosIntent.putExtra("TITLE", termsStr)
                tosIntent.putExtra("URL", "http://www.vendor.example/license-terms/")
                tosIntent.putExtra("Module", 2)
                startActivity(tosIntent)
                clicked = false
                LoggerService.enqueueLog(this@AnimatedLoginActivity, CircleLog.createEvent("", "SHOWING_TOS"))
            }
        },
            strStart,
            strEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without a LinkMovementMethod the TextView does not pass taps on to clickable spans, so
        // both links would do nothing.
        binding.policyTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.policyTextView.setText(tree)

        // Only these four views report to onClick. The policy links handle their own taps.
        binding.emailButton.setOnClickListener(this)
        binding.gmailLoginButton.setOnClickListener(this)
        binding.phoneConnectTv.setOnClickListener(this)
        binding.localeTextView.setOnClickListener(this)
        // GONE views take no layout space until the animations reveal them.
        binding.gifIv.visibility = View.GONE
        binding.adSv.visibility = View.GONE
        binding.gmailArea.visibility = View.GONE
        binding.emailArea.visibility = View.GONE
        binding.phoneConnectTv.visibility = View.GONE
        binding.welcomeTv.visibility = View.GONE

        // INVISIBLE, unlike GONE, keeps the locale row and policy text in the layout, so revealing
        // them later does not move other views.
        binding.localeContainer.visibility = View.INVISIBLE
        binding.policyTextView.visibility = View.INVISIBLE

        // The gif is held still until the root fade finishes;
        // GifStartAnimationListener.onAnimationEnd starts it.
        val drawable = binding.gifIv.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }
        // Handler() binds to the main thread's Looper. This AlphaAnimation gets no duration, so it
        // uses Animation's default of 0 and its start and end callbacks fire almost together,
        // about 500 ms after onCreate.
        Handler().postDelayed({
            val gifInAnimation = AlphaAnimation(0f, 1f)
            gifInAnimation.setAnimationListener(GifStartAnimationListener(this))
            binding.root.startAnimation(gifInAnimation)
        }, 500)

        // Only a visitor without a cached profile starts a Branch session. The intent's data is
        // passed for link matching, and the callback ignores the result.
        if (GlobalCache.getInstance(this).currentProfile == null) {
            val branch = Branch.sessionBuilder(this)
            branch.withCallback(Branch.BranchReferralInitListener { _, _ -> })
            branch.withData(intent?.data)
            branch.init()
        }
    }

    /**
     * Email uses a fade transition, Google and locale a right-to-left slide, and phone keeps the
     * default transition. The locale screen gets ShouldSyncLater = true.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == binding.emailButton.id) {
            val intent = Intent(this@AnimatedLoginActivity, LoginManagerActivity::class.java)
            intent.putExtra("LoginType", 2)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else if (id == binding.gmailLoginButton.id) {
            val intent = Intent(this@AnimatedLoginActivity, LoginManagerActivity::class.java)
            intent.putExtra("LoginType", 0)
            startActivity(intent)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
        } else if (id == binding.localeTextView.id) {
            val intent = Intent(this@AnimatedLoginActivity, AppSettingsLanguageActivity::class.java)
            intent.putExtra("ShouldSyncLater", true)
            startActivity(intent)
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
        } else if (id == binding.phoneConnectTv.id) {
            val phoneIntent = Intent(this@AnimatedLoginActivity, LoginManagerActivity::class.java)
            phoneIntent.putExtra("LoginType", 3)
            startActivity(phoneIntent)
        }
    }

    /**
     * Duration is in milliseconds. The view must already be visible for the fade to be seen, which
     * is why callers set visibility first.
     */
    fun fadeInView(adSv: View, duration: Int) {
        val fadeInAnimation = AlphaAnimation(0f, 1f)
        fadeInAnimation.duration = duration.toLong()
        adSv.startAnimation(fadeInAnimation)
    }

    /**
     * clearAnimation detaches the looping fade from the label, and cancel stops it, so
     * onAnimationRepeat stops firing until onResume starts it again.
     */
    override fun onPause() {
        super.onPause()

        if (changeLanguageAnimation != null) {
            binding.localeTextView.clearAnimation()
            changeLanguageAnimation?.cancel()
        }
    }

    /**
     * Runs on every return to the screen, so the data clearing and preference restore below repeat
     * each time.
     */
    override fun onResume() {
        super.onResume()

        // Get language
        var language: ItemLanguage? = null
        var languageDisplayName: String? = null
        val itemLanguage = AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(this)
        if (itemLanguage == null) {
            // launchCount lives in the companion and so counts across instances for the whole
            // process. Only the first resume without a pending language opens the language picker.
            // Later ones just finish.
            if (launchCount++ < 1) {
                startActivity(Intent(this, AnimatedAppLanguageAppStartActivity::class.java))
            }
            // finish() does not return from onResume, so the clearing and restoring below still
            // run.
            finish()
        } else {
            // Prefers the list's display name and falls back to Locale.displayName in the device's
            // default locale. For example, code "fr" with no list entry shows "French" on an
            // English device.
            language = AppSettingDefaultValue.LanguageValueEnum.findLanguageByCode(itemLanguage.settings_Value)
            val locale = Locale(itemLanguage.settings_Value)
            languageDisplayName = if (language != null && !UtilCommon.isNullOrBlank(language.displayName)) {
                language.displayName
            } else {
                locale.displayName
            }
            binding.topBar.text = languageDisplayName
        }

        // keep reference profile, agent code and geo information and remove old temporary data
        val referenceProfile = AppSettingDefaultValue.LanguageValueEnum.getDefaultStringValue(this@AnimatedLoginActivity, "com.ixteVo.spKeys.referenceProfile", "")
        val agentCode = AppSettingDefaultValue.LanguageValueEnum.getLongPreference(this@AnimatedLoginActivity, "App_Data", "com.ixteVo.spKeys.IntroducerAgentCode", 0L)
        val geoInfoCode = BaseFragmentDagger_MembersInjector.getGeoInfoCode(this, "")
        // The referral profile, agent code and geo info are read before clearAppData and written
        // back after it. Reading them afterwards would return only the defaults. The pending
        // language is restored only when one exists.
        AppHelper.clearAppData(this@AnimatedLoginActivity)

        if (itemLanguage != null) {
            AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(context, itemLanguage)
        }
        AppSettingDefaultValue.LanguageValueEnum.putLongPreference(this, "App_Data", "com.ixteVo.spKeys.IntroducerAgentCode", agentCode)
        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this, "com.ixteVo.spKeys.referenceProfile", referenceProfile)
        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(this, "SettingsPrefs", "GeoInformation", geoInfoCode)
        // The country request's callback ignores both values. simpleName serves as its tag.
        ServerCallHelper.getCountryInformation(this, simpleName) { _, _ -> }

        if (languages == null) {
            languages = AppSettingDefaultValue.LanguageValueEnum.getLanguages()
        }

        // fade_in stretched to 2000 ms and repeating forever: every 2 seconds onAnimationRepeat
        // swaps the label text.
        if (changeLanguageAnimation == null) {
            changeLanguageAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
            changeLanguageAnimation?.duration = 2000
            changeLanguageAnimation?.repeatCount = Animation.INFINITE
        }
        binding.localeTextView.setText(R.string.str_change)
        // A new listener replaces the previous one on each resume. languageIndex is not reset
        // here, so the cycle continues from where it stopped.
        changeLanguageAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            // Scans from index 1 (index 0 is never shown) for the first language that is not
            // selected, does not match topBar, and lies past languageIndex. For example, with four
            // languages, languageIndex -1 and index 1 selected, index 2 is shown and stored.
            // languages must already be loaded, since the !! throws on null.
            override fun onAnimationRepeat(animation: Animation) {
                var count = 1
                while (count < languages!!.size) {
                    val itemLanguage = languages!![count]
                    if (!itemLanguage.selected && itemLanguage.displayName != binding.topBar.text.toString() && count > languageIndex) {
                        binding.localeTextView.setText(itemLanguage.nativeName)
                        languageIndex = count

                        break

                    }
                    ++count
                }
                // When the scan finds nothing, or the index just chosen is the last one, the label
                // goes back to str_change and languageIndex to -1, so the next repeat starts from
                // the beginning.
                if (count >= languages!!.size || languageIndex + 1 >= languages!!.size) {
                    binding.localeTextView.setText(R.string.str_change)
                    languageIndex = -1
                }
            }

        })

        // Starting the animation on the label is what begins the 2-second cycle.
        binding.localeTextView.startAnimation(changeLanguageAnimation)

        LoggerService.enqueueLog(this, CircleLog.createEvent("", "SHOWING_JOIN_OPTIONS"))
    }

    companion object {

        /**
         * Process-wide counter read and incremented only in onResume.
         */
        var launchCount = 0

        val simpleName = AnimatedLoginActivity::class.java.simpleName

        /**
         * Fades targetView in while moving it up from slideDistance below its place, over duration
         * ms. Any running animation on it is cleared first, and the view is made visible before
         * starting.
         */
        fun animateViewIn(activity: AnimatedLoginActivity, targetView: View, listener: Animation.AnimationListener?, duration: Int) {

            targetView.clearAnimation()
            val animationSet = AnimationSet(true)
            animationSet.interpolator = AccelerateDecelerateInterpolator()
            animationSet.duration = duration.toLong()

            val opacityIn = AlphaAnimation(0f, 1f)
            val slide = TranslateAnimation(0f, 0f, activity.slideDistance.toFloat(), 0f)
            animationSet.addAnimation(opacityIn)
            animationSet.addAnimation(slide)

            // No listener is attached; the given one is not used
            animationSet.setAnimationListener(null)

            // Make targetView visible and animate it
            targetView.visibility = View.VISIBLE
            targetView.startAnimation(animationSet)
        }

        /**
         * Grows targetView's width from 0 to its measured width. type 2 hides the Google label and
         * type 3 the email label when the expansion starts; type 1 hides nothing.
         */
        fun expandView(activity: AnimatedLoginActivity, targetView: View, type: Int) {
            val listener = object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                // Type 3 is the email button, the last one expanded. 250 ms after it finishes, the
                // phone link slides in and LoginAnimationTask shows the buttons' labels and the policy text.
                override fun onAnimationEnd(animation: Animation?) {
                    if (type == 3) {
                        val mHandler = Handler()
                        mHandler.postDelayed({
                            animateViewIn(activity, activity.binding.phoneConnectTv, null, 600)
                            LoginAnimationTask(activity).run()
                        }, 250)
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                    when (type) {
                        1 -> {
                        }
                        2 -> {
                            activity.binding.gmailLoginTv.visibility = View.GONE
                        }
                        3 -> {
                            activity.binding.emailLoginTv.visibility = View.GONE
                        }

                    }
                }

            }

            // Measure target view's width
            targetView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The width is taken before layoutParams.width is set to 0, so it reflects the view's
            // full size.
            val targetViewWidth = targetView.measuredWidth

            // Set layout-props of target view to 0, so it wont show initially
            val layoutParams = targetView.layoutParams
            // Width 0 before VISIBLE keeps the view from flashing at full size before the first
            // frame.
            layoutParams.width = 0

            targetView.visibility = View.VISIBLE

            // Prepare animation: grows the view's width from 0 to its measured width
            val a = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // On the last frame the width becomes WRAP_CONTENT, so later layouts follow
                    // the content instead of the measured pixels. Each frame calls requestLayout,
                    // because only layout params change, not a drawing transform.
                    targetView.layoutParams.width = if (interpolatedTime == 1f) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        (targetViewWidth * interpolatedTime).toInt()
                    }
                    targetView.requestLayout()
                }

                // Returning true tells the framework that this animation changes the view's layout
                // bounds.
                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // Set duration depending on targetView's width
            val pxPerMs = targetViewWidth / targetView.context.resources.displayMetrics.density
            a.duration = pxPerMs.toInt().toLong()

            // Set listener
            a.setAnimationListener(listener)
            // Start animation
            targetView.startAnimation(a)
        }

        /**
         * Fades targetView in while sliding it down from slideDistance above, after startOffset
         * ms, then settles it with a scale. Only the call with setListener = true continues the
         * chain to the locale row and the buttons.
         */
        fun slideInView(activity: AnimatedLoginActivity, targetView: View, startOffset: Long, duration: Long, setListener: Boolean) {

            targetView.clearAnimation()
            val animationSet = AnimationSet(true)
            animationSet.interpolator = AccelerateInterpolator()

            // View fades in over 80% of the duration
            val bulkDuration = (duration * .8f).toLong()

            animationSet.startOffset = startOffset

            val opacityIn = AlphaAnimation(0f, 1f)
            opacityIn.duration = bulkDuration

            // Slide to original position for bulk of duration
            val slide = TranslateAnimation(0f, 0f, -activity.slideDistance.toFloat(), 0f)
            slide.duration = bulkDuration

            // Then settle in final place with overshoot effect
            val settle = ScaleAnimation(1.25f, 1f, 1.25f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
            settle.startOffset = bulkDuration
            settle.duration = duration - bulkDuration

            animationSet.addAnimation(opacityIn)
            animationSet.addAnimation(slide)
            animationSet.addAnimation(settle)

            // If desired, set the listener
            if (setListener) {
                animationSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The locale row was INVISIBLE; it is shown and animated to full opacity
                        // over 300 ms. 500 ms later both buttons expand together, and the email
                        // button's expansion (type 3) carries the next step.
                        activity.binding.localeContainer.visibility = View.VISIBLE
                        val view = activity.binding.localeContainer
                        val animation = ViewCompat.animate(view)
                        animation.alpha(1f)
                        animation.setDuration(300)
                        animation.start()
                        val mHandler = Handler()
                        mHandler.postDelayed({
                            expandView(activity, activity.binding.gmailLoginButton, 2)
                            expandView(activity, activity.binding.emailButton, 3)
                        }, 500)
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                })
            }

            // Animate targetView
            targetView.startAnimation(animationSet)
        }

    }

    /**
     * Listens to the root fade-in. At its start it shows the gif and runs a 2800 ms timeline; at
     * its end it starts the gif itself.
     */
    class GifStartAnimationListener(private val activity: AnimatedLoginActivity) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            activity.binding.gifIv.visibility = View.VISIBLE
            activity.gifPhase = 2

            // Only animatedFraction is read, never the animated 0–2 value, so the range does not
            // affect timing.
            val animator = ValueAnimator.ofFloat(0f, 2f).setDuration(2800)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation1: ValueAnimator) {
                    // Reveal the welcome text and the login areas once the gif is under way
                    if (animation1.animatedFraction > .17f) {
                        if (activity.binding.welcomeTv.visibility == View.GONE) {
                            if (activity.binding.adSv.visibility == View.GONE) {
                                activity.binding.welcomeTv.visibility = View.VISIBLE
                                activity.fadeInView(activity.binding.welcomeTv, 1000)

                                activity.binding.gmailArea.visibility = View.VISIBLE
                                activity.binding.emailArea.visibility = View.VISIBLE

                                slideInView(activity, activity.binding.gmailArea, 300, 600, false)
                                slideInView(activity, activity.binding.emailArea, 600, 600, true)

                                animator.removeUpdateListener(this)
                            }
                        }
                    }
                }
            })

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // At 2800 ms the gif fades out over 350 ms. The welcome text is hidden, and adSv
                // receives the slides and slides in from the parent's right edge over 600 ms while
                // fading in.
                override fun onAnimationEnd(animation: Animator) {
                    // Fade out Animation
                    val fadeOutAnimation = AlphaAnimation(1f, 0f)
                    fadeOutAnimation.duration = 350
                    val gifImage = activity.binding.gifIv
                    fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {
                            // Setting GONE only after the fade lets the gif stay visible for the
                            // full 350 ms.
                            gifImage.visibility = View.GONE
                        }

                        override fun onAnimationStart(animation: Animation?) {
                            // keep it visible while fading out
                            gifImage.visibility = View.VISIBLE
                        }

                    })
                    gifImage.startAnimation(fadeOutAnimation)


                    activity.binding.welcomeTv.visibility = View.GONE
                    activity.binding.adSv.visibility = View.VISIBLE
                    activity.binding.adSv.setUpViews(activity.slides)
                    activity.binding.adSv.visibility = View.VISIBLE

                    //create a animation set from the from and to bounds.
                    val buttonAnimationSet = AnimationSet(true)
                    buttonAnimationSet.interpolator = AccelerateInterpolator()
                    buttonAnimationSet.duration = 600

                    //create a x (sideways in the horizontal axis) natural animation
                    val fadeIn = AlphaAnimation(0f, 1f)
                    val slideIn = TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                            1f, Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f)

                    //add all to the animation set
                    buttonAnimationSet.addAnimation(fadeIn)
                    buttonAnimationSet.addAnimation(slideIn)

                    //set the animation
                    activity.binding.adSv.startAnimation(buttonAnimationSet)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            animator.start()
        }

        override fun onAnimationEnd(animation: Animation) {
            // The cast requires gifIv to hold a GifDrawable and throws otherwise, unlike the
            // is-check in onCreate. The added listener stops the drawable after its first
            // completed loop, so the gif plays once.
            val gifDrawable = activity.binding.gifIv.drawable as GifDrawable
            gifDrawable.start()
            gifDrawable.addAnimationListener { gifDrawable.stop() }
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }


}
