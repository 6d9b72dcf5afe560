/*
 * Debug screen for the current profile: onCreate stores that profile's ID in profileID and sets up
 * the crash button and two reward switches. Each other method takes a View and runs one tool. The
 * tools copy the main database or the profile's feed file to external storage, send an activity
 * analytics request, open the imaging tool, or run an RSA round trip on a fresh AES key.
 * copyFeedJsonClicked reads profileID, so onCreate must run first.
 */
package com.ixtevo.android.controlers.debug

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.Toast

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager

import app.debug.listeners.DebugCrashClickListener
import app.debug.listeners.DebugJsonResponseListener
import app.debug.listeners.DebugRewardToggleListener
import app.debug.listeners.RewardTabToggleListener

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class DebugToolActivity : SupportActivity(){
    lateinit var profileID: String
    /**
     * A single shared listener instance, taken from DebugCrashClickListener.INSTANCE rather than
     * created for each activity.
     */
    val crashClickListener: View.OnClickListener = DebugCrashClickListener.INSTANCE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_tool)
        // A current profile with a non-null profileID is required here; either !! throws
        // NullPointerException and onCreate fails.
        val currentProfile = GlobalCache.getInstance(this).currentProfile!!
        profileID = currentProfile.profileID!!
        val crashButton = findViewById<View>(R.id.btnCrash) as Button
        crashButton.setOnClickListener(crashClickListener)
        val copyButton = findViewById<View>(R.id.copyProfileIDbutton) as Button
        copyButton.visibility = View.GONE
        // The stored flag sets the enable-reward switch's starting state, and it reads as false
        // when it was never saved.
        val isRewardInit = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this, "com.ixteVo.spKeys.rewardEnabledForDebug", false)
        (findViewById<View>(R.id.enableRewardSwich) as Switch).isChecked=isRewardInit
        // The test-reward flag checks its own switch and also decides whether the enable-reward
        // switch is shown at all.
        val testRewardInit = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this, "com.ixteVo.spKeys.testRewardTab", false)
        (findViewById<View>(R.id.testRewardSwitch) as Switch).isChecked=testRewardInit
        (findViewById<View>(R.id.enableRewardSwich) as Switch).visibility = if (testRewardInit) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.testRewardSwitch) as Switch).setOnCheckedChangeListener(RewardTabToggleListener(this))
        (findViewById<View>(R.id.enableRewardSwich) as Switch).setOnCheckedChangeListener(DebugRewardToggleListener(this))
    }
    fun openImagingTool(view: View) {
        val i = Intent(view.context, ImageToolActivity::class.java)
        startActivity(i)
    }
    fun copyDatabaseClicked(view: View) {
        val dbName = "EngagedCareMain.db"
        var currentDBPath: String?
        try {
            // The path is built from the app's private data directory as
            // <dataDir>/databases/EngagedCareMain.db. On success the toast reports this source
            // path, and the backup location appears only in the debug log.
            currentDBPath = this.applicationInfo.dataDir + "/databases/" + dbName
            val currentDB = File(currentDBPath)
            if (currentDB.exists()) {
                // The copy goes to the app-specific external Pictures directory under the same
                // name. createNewFile just returns false if that file already exists, and
                // FileOutputStream truncates any earlier copy.
                val backupDB = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), dbName )
                backupDB.createNewFile()
                val src = FileInputStream(currentDB)
                val dst = FileOutputStream(backupDB)
                val buf = ByteArray(1024)
                var offset = 0
                // The lambda assigns read's result and returns it, so the loop ends when read
                // returns -1 at end of file. For example, a 2500-byte file is written in chunks of
                // 1024, 1024 and 452 bytes.
                while ({offset = src.read(buf); offset}()> 0) {
                    dst.write(buf, 0, offset)
                }
                src.close()
                dst.close()
                BaseFragmentDagger_MembersInjector.logDebug("FileUtils", "Database File: " + backupDB.absolutePath)
            } else {
                // A null path makes the toast report failure; each catch below does the same for
                // exceptions.
                currentDBPath = null
            }
        } catch (e: FileNotFoundException) {
            BaseFragmentDagger_MembersInjector.logDebugException("FileUtils", e)
            currentDBPath = null
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("FileUtils", e)
            currentDBPath = null
        }
        Toast.makeText(view.context, if (currentDBPath != null) "db copied to" + currentDBPath else "db copy failed", Toast.LENGTH_SHORT).show()
    }
    fun copyFeedJsonClicked(view: View) {
        val appFileManager = AppFileManager.getInstance(this)
        val jsonFile = File(appFileManager.publicPicturesDir, "feedJson.txt")
        // The source is the feed text file for the profileID captured in onCreate; the destination
        // is feedJson.txt in the manager's public pictures directory.
        val jsonFileFeed = appFileManager.getFeedTextFile(profileID)
        FileUtils.copyFile(jsonFileFeed, jsonFile)
        Toast.makeText(
            this,
            "copied" + jsonFile.absolutePath,
            Toast.LENGTH_SHORT
        ).show()
    }
    fun getStepRanking(view: View){
        val profile= GlobalCache.getInstance(this).currentProfile
        val profileId = profile!!.profileID!!
            // The query passes the same profile ID as its first two arguments, followed by the
            // current UTC time and the current local time.
            val activityAnalyticsRequest = StepsHelper.buildActivityAnalyticsQuery(
                profileId,
                profileId, DateUtils.getNowUtc(), DateUtils.getNow(),
                null,
                0
            )

        // request net work
        val vrm = VolleyRequestManager.getInstance(this)
        // The response of this request is handed to DebugJsonResponseListener, bound to this
        // activity.
        val engagedJsonResponseListener = DebugJsonResponseListener(this)
        val builder =
            JsonRequestBuilder(
                vrm.appContext,
                "api/Search/GetProfileActivityAnalytics",
                activityAnalyticsRequest.getJSon(),
                engagedJsonResponseListener
            )
        // The builder and the manager are linked both ways, and the server URL is set before send,
        // so these values are in place when the request goes out.
        vrm.jsonRequestBuilder = builder
        builder.requestManager = vrm
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
        builder.send()
    }
    fun onClickEncryption(v: View) {
        val currentProfile = GlobalCache.getInstance(this).currentProfile
        try {
            val key = CryptoUtil.generateAesKey()
            (findViewById<View>(R.id.txtPlain) as EditText).setText(Base64.encodeToString(key, Base64.NO_WRAP))
            val encrypted = CryptoUtil.encryptRsa(currentProfile!!.getProfilePublicKey(), key)
            (findViewById<View>(R.id.txtEncrypted) as EditText).setText(encrypted)
            // Decrypts the text read back from txtEncrypted with the profile's private key, so
            // txtPlain and txtDecrypted can be compared on screen.
            val decrypted = CryptoUtil.decryptRsa(currentProfile.getProfilePrivateKey(), (findViewById<View>(R.id.txtEncrypted) as EditText).text.toString())
            (findViewById<View>(R.id.txtDecrypted) as EditText).setText(decrypted)
        } catch (ex: Exception) {
            // Any failure is only logged, including a null current profile, because that !! throws
            // inside the try. Fields filled before the failing step keep their new text.
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, ex)
        }
    }
    companion object {
        val TAG: String = DebugToolActivity::class.java.simpleName
    }
}
