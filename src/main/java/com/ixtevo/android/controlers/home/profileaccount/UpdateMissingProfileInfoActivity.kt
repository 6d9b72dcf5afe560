/*
 * Walks the user through pages for profile details the cached profile lacks. It adds a gender page
 * when hasSex is false and an avatar page when hasNameAndPhoto is false, in that order. Each page
 * reports back through the listener interfaces this activity implements, and each report advances
 * the pager; after the last page the activity finishes. A picked gender is written into the view
 * model's profile, queued for sync as two linked requests, saved to the local database, copied
 * into the global cache and announced by a local broadcast.
 */
package com.ixtevo.android.controlers.home.profileaccount

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.AvatarInteractionListener
import com.ixtevo.android.controlers.home.AvatarSelectionFragment
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.views.common.custom.MyViewPager

class UpdateMissingProfileInfoActivity : BaseActivity(), GenderSelectionFragmentListener,
    AvatarInteractionListener {

    lateinit var viewModel: UpdateMissingProfileInfoViewModel

    override fun onAvatarSelected(profile: Profile?) {
        goToNextPage()
    }

    fun goToNextPage() {
        // lastIndex is count minus one. With two pages it is 1: from page 0 the pager moves to
        // page 1, and from page 1 the activity finishes. A missing adapter gives -1, so the
        // activity finishes.
        val lastIndex = (findViewById<MyViewPager>(R.id.viewPager)!!.adapter?.count ?: 0) - 1
        if (findViewById<MyViewPager>(R.id.viewPager)!!.currentItem < lastIndex) {
            findViewById<MyViewPager>(R.id.viewPager)!!.currentItem =
                    findViewById<MyViewPager>(R.id.viewPager)!!.currentItem + 1

            // getItem returns the instance held in the adapter's list. When the avatar page
            // becomes current, that instance is told to load its avatars.
            val fragment = (findViewById<MyViewPager>(R.id.viewPager)!!.adapter as FragmentPagerAdapter).getItem(
                findViewById<MyViewPager>(R.id.viewPager)!!.currentItem)

            if (fragment is AvatarSelectionFragment) {
                fragment.loadAvatars(true)
            }
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun onGenderSelected(gender: Int) {
        // This mutates the profile object held by the view model. When that profile is null, only
        // the cache update, the broadcast and the page change below run.
        val currentProfile = viewModel.profile.value
        currentProfile?.sex = gender


        currentProfile?.let {
            // The new Profile is given only the three ids and the new sex, and the same object
            // feeds both sync payloads and the database update.
            val sensitiveProfile = Profile()
            sensitiveProfile.id = it.id
            sensitiveProfile.profileID = it.profileID
            sensitiveProfile.sensitiveID = it.sensitiveID

            sensitiveProfile.sex = gender
            val syncManager = SyncManager.getInstance(applicationContext)
            // The id of the first sync entry becomes the dependency of the PostUpdateProfile
            // entry, which links the two requests.
            val syncId = syncManager
                .addToSyncTable("PostUpdateSensitiveProfile", sensitiveProfile.getJSon(), 1)

            syncManager
                .addToSyncTableWithDependency("PostUpdateProfile", sensitiveProfile.getJSon(), 1, syncId)

            viewModel.dbProfile.updateProfile(sensitiveProfile)
        }

        GlobalCache.getInstance(this).currentProfile?.sex = gender
        // The broadcast carries no extras, only the action string.
        val i = Intent("com.update.local.profile")
        LocalBroadcastManager.getInstance(this).sendBroadcast(i)

        goToNextPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_missing_profile_info)

        // This throws if the global cache holds no current profile.
        val cachedProfile = GlobalCache.getInstance(this).currentProfile!!
        // A custom factory is needed because the view model's constructor takes a DBHelperLogin.
        viewModel = ViewModelProviders.of(this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return UpdateMissingProfileInfoViewModel(DBHelperLogin(this@UpdateMissingProfileInfoActivity)) as T
                    }
                }
        ).get(UpdateMissingProfileInfoViewModel::class.java)

        viewModel.profile.value = cachedProfile

        val viewPager = findViewById<MyViewPager>(R.id.viewPager)
        val fm = supportFragmentManager
        val fragments : ArrayList<Fragment> = ArrayList()

        // Gender comes before avatar in the list, which sets the page order. If neither check
        // fails, the list is empty and the pager has no pages.
        if (!BaseFragmentDagger_MembersInjector.hasSex(cachedProfile)) {
            val fragment = GenderFragment()
            fragments.add(fragment)
        }

        if (!BaseFragmentDagger_MembersInjector.hasNameAndPhoto(cachedProfile)) {
            val fragment = AvatarSelectionFragment()
            fragments.add(fragment)
        }

        val adapter = Adapter(fm, fragments)
        viewPager!!.adapter = adapter
    }
}
