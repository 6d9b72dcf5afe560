/*
 * Shows profile badges in a swipeable pager with a close button and a page label such as "2 of 5".
 * The badges come from one of two sources. If the has-one-item flag is set, a single badge comes
 * from a parcelable extra. Otherwise a JSON list is read from saved state or from a preference,
 * and the activity finishes when neither holds any data. The first badge's title color tints both
 * the close button and the page label. onSaveInstanceState keeps the JSON so that a recreated
 * activity can rebuild the list after the preference has been cleared.
 */
package com.ixtevo.android.controlers.common

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.databinding.ActivityBadgeDetailsListBinding
import com.ixtevo.android.models.common.ProfileBadge
import com.ixtevo.android.models.home.FeedTitle
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon

class BadgeDetailsListActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityBadgeDetailsListBinding
    /**
     * When true, the page label is never given text, because only the list branch of onCreate and
     * the page listener set it.
     */
    var hasOneItem: Boolean = false
    lateinit var badgeList: ArrayList<ProfileBadge>
    /**
     * Set only in list mode and read only by onSaveInstanceState; it stays null in single-badge
     * mode.
     */
    var badgeListJson: String? = null

    override fun onClick(view: View) {
        if (view.id == binding.crossButton.id) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_badge_details_list)

        hasOneItem = intent.getBooleanExtra(HAS_ONE_ITEM_KEY, false)

        if (hasOneItem) {
            badgeList = ArrayList()
            badgeList.add(intent.getParcelableExtra(BADGE_KEY))
        } else {
            val preferenceKey = BADGE_LIST_KEY

            // This local shadows the field. Saved state wins over the preference, and the default
            // "" counts as blank, so a missing entry leads to finish().
            val badgeListJson = savedInstanceState?.getString(preferenceKey) ?: AppSettingDefaultValue.LanguageValueEnum.getStringPreference(this@BadgeDetailsListActivity, "BadgeExtra", preferenceKey, "")
            if (!UtilCommon.isNullOrBlank(badgeListJson)) {
                badgeList = ProfileBadge.getBadgeList(badgeListJson)

                // The stored JSON is overwritten with an empty string once parsed, so each saved
                // list is read by one launch only. A recreated activity reads it from its saved state.
                this.badgeListJson = badgeListJson
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(this@BadgeDetailsListActivity, "BadgeExtra", preferenceKey, "")
            } else {
                // No list was saved for this launch, so there is nothing to show.
                finish()
                return
            }
            // Shows the first page's position against the total; with 3 badges the label receives
            // the arguments 1 and 3.
            binding.currentPositionTextView.text = getString(R.string.number_by_number, 1, badgeList.size)
        }

        // Colors are taken from the first badge only and are not changed when the user pages to
        // another badge.
        val content = this.badgeList[0].badgeContent
        binding.crossButton.clearColorFilter()
        val title: FeedTitle? = content.Tittle
        val textColor: Int
        // A null title or a blank color both fall back to the default text color. Any other value
        // must be a format Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        if (title == null) {
            textColor = ContextCompat.getColor(this@BadgeDetailsListActivity, R.color.circle_care_default_text)
        } else if (UtilCommon.isNullOrBlank(title.TitleTextColor)) {
            textColor = ContextCompat.getColor(this@BadgeDetailsListActivity, R.color.circle_care_default_text)
        } else {
            textColor = Color.parseColor(title.TitleTextColor)
        }
        binding.crossButton.setColorFilter(textColor)
        binding.currentPositionTextView.setTextColor(textColor)

        binding.badgeListPager.adapter = PagerAdapter(supportFragmentManager, badgeList)
        binding.badgeListPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // position is zero-based, so selecting the third page of 5 shows the arguments 3
                // and 5.
                binding.currentPositionTextView.text = getString(R.string.number_by_number, position + 1, this@BadgeDetailsListActivity.badgeList.size)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.crossButton.setOnClickListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the field, not the preference, because the preference was emptied right after it
        // was parsed.
        outState.putString(BADGE_LIST_KEY, badgeListJson)
    }

    /**
     * Builds one BadgeDetailsFragment per badge and passes that badge as a parcelable argument
     * under the fragment's key. FragmentPagerAdapter keeps fragments it has already created, so
     * getItem runs only for pages that have no fragment yet.
     */
    class PagerAdapter(fragmentManager: FragmentManager, _badgeList: ArrayList<ProfileBadge>) : FragmentPagerAdapter(fragmentManager) {
        private var badges: ArrayList<ProfileBadge> = ArrayList()

        init {
            // Assigns the caller's list by reference, so the adapter and the activity share the
            // same list and the empty initial list is discarded.
            badges = _badgeList
        }

        override fun getCount() = badges.size

        override fun getItem(position: Int): Fragment {
            val fragment: Fragment = BadgeDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable(BadgeDetailsFragment.badgeArgKey, badges[position])
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each key is prefixed with the class's simple name, and callers must use these constants.
     * BADGE_LIST_KEY serves as both the preference key and the saved-state key.
     */
    companion object {
        @JvmField
        val TAG: String = BadgeDetailsListActivity::class.java.simpleName
        @JvmField
        val BADGE_LIST_KEY = TAG + "profile_badge_list"
        @JvmField
        val BADGE_KEY = TAG + "profile_badge"
        @JvmField
        val HAS_ONE_ITEM_KEY = TAG + "has_one_item"
    }
}
