/*
 * Walks the current profile through a chain of intro screens, each a fragment swapped into
 * R.id.container, then opens MainActivity. onCreate reads the stored app state to pick the
 * starting screen. Each back press, including an avatar pick, removes the current screen, shows
 * the next one and saves that screen's state number, so a restart resumes there. The earn-coin,
 * group and avatar screens appear only when the IsNewAccount setting is false, while the step
 * screen always appears. launchMainActivity ends the chain by saving state 5.
 */
package com.ixtevo.android.controlers.home

import android.content.Intent
import android.os.Bundle
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.GroupIntroducerFragment
import com.ixtevo.android.models.common.AppStates
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.settingsutility.AppSettingDefaultValue

class IntroActivity : BaseActivity(), AvatarInteractionListener {
    var currentProfile: Profile? = null

    companion object {
        val TAG = IntroActivity::class.java.simpleName
    }

    /**
     * Any avatar choice, even null, is handled as a back press, so the chain in onBackPressed
     * decides what comes next.
     */
    override fun onAvatarSelected(profile: Profile?) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        currentProfile = GlobalCache.getInstance(this@IntroActivity).currentProfile
        // Without a current profile the activity closes at once and no intro screen is shown.
        if (currentProfile == null) {
            finish()
            return
        }
        val currentState = AppStates.getCurrentAppState(this)
        // the stored app state tells which intro screen to resume
        when (currentState) {
            10 -> {
                val showMainApp = showEarnCoinIntroFragment()
                if (!showMainApp) {
                    onBackPressed()
                }
            }
            7 -> showStepIntro()
            8 -> {
                val showMainApp = showGroupIntroducer()
                if (!showMainApp) {
                    onBackPressed()
                }
            }
            9 -> {
                val showMainApp = showAvatarSelection()
                if (!showMainApp) {
                    onBackPressed()
                }
            }
        }
    }

    private fun showEarnCoinIntroFragment(): Boolean {
        var isFirstTime = false
        // Reads the boolean under this key with false as its default, and the screen is shown only
        // when it is false. The same key gates the group and avatar screens, so these three are
        // either all shown or all skipped.
        if (!AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this@IntroActivity, "com.ixteVo.spKeys.IsNewAccount", false)) {
            isFirstTime = true
            val coinIntroFragment = EarnCoinIntroOneFragment()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container, coinIntroFragment, EarnCoinIntroOneFragment.tag)
            fragmentTransaction.disallowAddToBackStack()
            // Plain commit throws if the activity state is already saved. This method is only
            // reached from onCreate.
            fragmentTransaction.commit()
        }
        return isFirstTime
    }

    /**
     * Unlike the other show methods this one has no setting check and returns nothing, so state 7
     * always lands on a screen.
     */
    fun showStepIntro() {
        // show step intro
        val stepIntroFragment = StepIntroFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, stepIntroFragment, StepIntroFragment.TAG)
        fragmentTransaction.disallowAddToBackStack()
        fragmentTransaction.commit()
    }

    // To show the group introducer fragment
    fun showGroupIntroducer(): Boolean {
        var isFirstTime = false
        if (!AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this@IntroActivity, "com.ixteVo.spKeys.IsNewAccount", false)) {
            isFirstTime = true
            val introducerFragment = GroupIntroducerFragment()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container, introducerFragment, GroupIntroducerFragment.TAG)
            fragmentTransaction.disallowAddToBackStack()
            // commitAllowingStateLoss does not throw after the activity state is saved, which
            // matters because onBackPressed also calls this method. The change may then be lost on
            // restore.
            fragmentTransaction.commitAllowingStateLoss()
        }

        return isFirstTime
    }

    fun showAvatarSelection(): Boolean {
        var isFirstTime = false
        if (!AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this@IntroActivity, "com.ixteVo.spKeys.IsNewAccount", false)) {
            isFirstTime = true
            val avatarSelectionFragment = AvatarSelectionFragment()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container, avatarSelectionFragment, AvatarSelectionFragment.TAG)
            fragmentTransaction.disallowAddToBackStack()
            fragmentTransaction.commitAllowingStateLoss()
        }
        return isFirstTime
    }

    fun launchMainActivity() {
        // Stores 5, so the saved state no longer names one of the intro screens (7 to 10).
        AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState", 5)
        val mainActivity = Intent(this@IntroActivity, MainActivity::class.java)
        startActivity(mainActivity)
        // Uses the inherited back handling rather than the override below, so the step chain is
        // not entered again.
        super.onBackPressed()
    }

    /**
     * Example with IsNewAccount true and only the step screen present: it is removed,
     * showGroupIntroducer and showAvatarSelection both return false, and launchMainActivity saves
     * 5. With the flag false, the group screen is shown instead and 8 is saved.
     */
    override fun onBackPressed() {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "onBackPressed")
    val earnCoinIntroFragment = supportFragmentManager.findFragmentByTag(EarnCoinIntroOneFragment.tag)
    val stepIntroFragment = supportFragmentManager.findFragmentByTag(StepIntroFragment.TAG)
    val groupIntroducerFragment = supportFragmentManager.findFragmentByTag(GroupIntroducerFragment.TAG)
    val avatarSelectionFragment = supportFragmentManager.findFragmentByTag(AvatarSelectionFragment.TAG)

    // each intro screen leads to the next one; after the last one the main screen opens
    if (avatarSelectionFragment != null && avatarSelectionFragment is AvatarSelectionFragment) {
        val isLoading = avatarSelectionFragment.isLoading
        if (isLoading) {
            launchMainActivity()
        } else {
            return
        }
    } else if (groupIntroducerFragment != null) {
        supportFragmentManager.beginTransaction().apply { remove(groupIntroducerFragment) }.commitAllowingStateLoss()
        val isAvatarShown = showAvatarSelection()
        if (isAvatarShown) {
            AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState", 9)
        } else {
            launchMainActivity()
        }
    } else if (stepIntroFragment != null) {
        supportFragmentManager.beginTransaction().apply { remove(stepIntroFragment) }.commitAllowingStateLoss()
        val isGroupShown = showGroupIntroducer()
        if (isGroupShown) {
            AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState", 8)
        } else {
            val isAvatarShown = showAvatarSelection()
            if (isAvatarShown) {
                AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState", 9)
            } else {
                launchMainActivity()
            }
        }
    } else if (earnCoinIntroFragment != null) {
        supportFragmentManager.beginTransaction().apply { remove(earnCoinIntroFragment) }.commitAllowingStateLoss()
        showStepIntro()
        AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState", 7)
    } else {
        launchMainActivity()
    }
    }
}
