/*
 * Sets up process-wide state when the app starts: the Dagger component becomes the injection root,
 * multidex is installed in attachBaseContext, and onCreate then initialises emoji support,
 * Firebase, Crashlytics logging, typeface and session values, global cache fields, lifecycle
 * callbacks, user settings and ThreeTen. loadUserSettings reads the profile cached in GlobalCache
 * and writes GlobalCache.Language and GlobalCache.Unit, so it does nothing until a profile is
 * cached. The companion's init block runs once, when the class is first loaded and before any
 * instance exists.
 */
package com.ixtevo.android

import android.content.Context
import android.os.Build

import androidx.appcompat.widget.VectorEnabledTintResources
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.multidex.MultiDex

import com.ixtevo.android.di.DaggerAppComponent
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppLifecycleHandler
import com.ixtevo.android.utilities.CrashlyticsTree
import com.ixtevo.android.utilities.UtilCommon
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import app.util.CommonHelper

import io.branch.referral.Branch

import timber.log.Timber

class IxteVoApplication : DaggerApplication() {

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // The generated component is created with this application as its seed instance, and
        // DaggerApplication injects the application from it.
        return DaggerAppComponent.builder().create(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Secondary dex files have to be installed this early because later startup code may load
        // classes that live in them.
        MultiDex.install(this)
    }

    fun initCrashlytics() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // From here on, Timber logs go to Crashlytics through this tree, so logging in the rest of
        // onCreate reaches it.
        Timber.plant(CrashlyticsTree(crashlytics))
        Branch.getAutoInstance(this)
    }

    /**
     * A pending language setting wins if it is non-blank; otherwise the profile's stored value is
     * used. The value "device" is replaced by the device default item's code, or by the default
     * language when there is none.
     */
    fun loadUserSettings() {
        if (GlobalCache.getInstance(this).currentProfile != null) {
            // Both assertions throw if the cached profile has a null profileID.
            val profileId: String = GlobalCache.getInstance(this).currentProfile!!.profileID!!
            var language: String
            val setting: AppSetting? = AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(this)
            if (setting != null && !UtilCommon.isNullOrBlank(setting.settings_Value)) {
                language = setting.settings_Value
            } else {
                language = AppSetting.getSettingsValue(this,
                    profileId, "SETTINGS_KEY_APP_LANGUAGE")
            }
            //* check if getting auto language from device
            if (language == "device") {
                val item = CommonHelper.getDefaultLanguageItem()
                if (item == null) {
                    language = AppSettingDefaultValue.defaultLanguage
                    // The cache gets "en" here even though the local variable takes the default
                    // language value.
                    GlobalCache.Language = "en"
                } else {
                    language = item.code
                    GlobalCache.Language = item.code
                }
            } else {
                GlobalCache.Language = language
            }

            var unit: String = AppSetting.getSettingsValue(this, profileId,
                "SETTINGS_KEY_DISTANCE")

            // "0" gives Unit 2; any other value, including an empty one, gives Unit 1.
            if (unit == "0") {
                GlobalCache.Unit = 2
            } else {
                GlobalCache.Unit = 1
            }
        }
    }

    companion object {
        lateinit var appContext: Context
        var initialized = false

        init {
            // build-type branches are currently empty
            when (BuildConfig.BUILD_TYPE) {
                "debugBuild" -> {}
                "betaBuild" -> {}
            }

            // Vector drawables from resources are enabled through the compat switch only below API
            // 21.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val config =
            BundledEmojiCompatConfig(this)
        EmojiCompat.init(config)

        // FirebaseInitProvider does this at process start where the manifest holds it; a no-op then
        FirebaseApp.initializeApp(this)
        // Crashlytics is obtained only after FirebaseApp has been initialised above.
        initCrashlytics()

        AppSettingDefaultValue.LanguageValueEnum.overrideTypefaceField(this, "DEFAULT")
        GlobalCache.ClientVersion = "3.9.35.101677"

        GlobalCache.TEXT_ANONYMOUS = getString(R.string.anonymous)
        AppSettingDefaultValue.LanguageValueEnum.initClientSessionId(this)
        appContext = this
        initialized = false

        registerActivityLifecycleCallbacks(AppLifecycleHandler())

        // This runs after the cache, session and context setup above, and reads its profile and
        // settings from there.
        loadUserSettings()

        AndroidThreeTen.init(this)

    }
}
