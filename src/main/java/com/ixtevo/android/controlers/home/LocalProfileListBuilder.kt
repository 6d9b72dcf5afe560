/*
 * Fills a LinearLayout with one row per local profile. Each row shows a photo or a text avatar,
 * the name and, when one is known, the dependent relation; tapping a row opens account info for
 * that profile. Inflating rows and the relation database lookup happen inside run() itself, while
 * every change to the layout or to row views goes through runOnUiThread. Because these UI calls
 * are made in order, the layout is cleared before any row is added.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.DependentProfileRelation
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.mycircle.FamTypes
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import java.io.File

// Builds the local profile rows; view changes are posted to the UI thread
internal class LocalProfileListBuilder(private val activity: MainActivity, private val layout: LinearLayout, private val profiles: List<Profile>?) :
    Runnable {
    override fun run() {
        // Clearing happens even when profiles is null, so a null list leaves the layout empty.
        activity.runOnUiThread { layout.removeAllViews() }
        if (profiles != null) {

            var i = 0
            while (i < profiles.size) {
                val profile = profiles[i]

                // attachToRoot is false, so the row gets layout params from the parent but is only
                // added later, on the UI thread.
                val view = activity.layoutInflater.inflate(
                    R.layout.home_nav_local_profile_item, layout, false
                )

                // The click handler below reads the profile back from this tag.
                view.tag = profile

                activity.runOnUiThread { layout.addView(view) }

                var dependentProfile: DependentProfileRelation? = null
                // A failing lookup is logged and treated as no relation, so the row still appears,
                // just without a relation label.
                try {
                    dependentProfile = activity.dependentProfileDbHelper.getDependentProfileRelation(profile.profileID)
                } catch (e: Exception) {
                    BaseFragmentDagger_MembersInjector.logException(activity.logTag, e)
                }

                val feedProfileIcon = view.findViewById<GlideRoundImageView>(R.id.profileImage)
                val txtName = view.findViewById<TextView>(R.id.txtName)
                val txtRelation = view.findViewById<TextView>(R.id.txtRelation)

                // Copied to a val so the UI-thread lambda can use it with a smart cast, which a
                // captured var does not allow.
                val finalDependentProfile = dependentProfile
                activity.runOnUiThread {
                    feedProfileIcon.setBorder(
                        255,
                        ContextCompat.getColor(
                            activity.appContext,
                            R.color.chat_normal
                        ),
                        activity.resources
                            .getDimension(R.dimen.dp_1).toInt(),
                        0
                    )

                    // A non-blank photo path is loaded as a file. A null or blank path gets a text
                    // drawable of the profile name in the local profile colour.
                    if (!UtilCommon.isNullOrBlank(profile.profilePhoto)) {
                        feedProfileIcon.setImageBackground(File(profile.profilePhoto))
                    } else {
                        feedProfileIcon.setImageBackground(
                            ImageUtils.createTextDrawable(
                                activity.appContext,
                                profile.name,
                                Constants.LOCAL_PROFILE_COLOR
                            )
                        )
                    }

                    txtName.text = profile.name

                    // A relation of 0 or below hides the label, the same as a missing relation
                    // row; positive values are turned into display text by FamTypes.
                    if (finalDependentProfile == null
                        || finalDependentProfile.relation <= 0
                    ) txtRelation.visibility =
                        View.GONE
                    else {
                        txtRelation.visibility = View.VISIBLE
                        txtRelation.text = FamTypes.getFamRelation(
                            activity,
                            finalDependentProfile.relation
                        )
                    }
                }

                // Opens AccountInfoActivity for the tagged profile with the flag set to true.
                view.setOnClickListener {
                    val pf = view.tag as Profile
                    AccountInfoActivity.start(
                        activity,
                        pf.profileID,
                        true
                    )
                }
                ++i
            }
        }
    }
}
