/*
 * Shows one member from a FamProfile as a list row and reports taps on it to the shared item click
 * listener. The init block paints the row white, borders the profile image and registers this
 * holder as the click listener for the row and for its suggest and give-badge buttons. bind fills
 * the photo, name, contact line, bio or relation block and badge and trophy counts. It sets
 * visibility in every branch, so a reused row keeps nothing from an earlier member. onClick turns
 * the tapped view's id into an action code and passes it on with adapterPosition, viewType and
 * itemView.tag.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.BadgeTrophyCountLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import java.io.File

class CorporateMemberViewHolder(view: View, viewType: Int) : BaseTypeViewHolder(view, viewType), View.OnClickListener {

    init {
        view.setOnClickListener(this)
        itemView.findViewById<GlideRoundImageView>(R.id.profileImage)
            .setBorder(255, Color.LTGRAY, 1, 0)
        view.setBackgroundColor(
            ResourcesCompat.getColor(
                context3.resources,
                R.color.white,
               null
            )
        )
        view.setOnClickListener(this)
        // Both buttons share this holder as their listener, so onClick tells them apart by view
        // id.
        itemView.findViewById<LinearLayout>(R.id.suggestButton)!!.setOnClickListener(this)
        itemView.findViewById<LinearLayout>(R.id.giveBadgeButton)!!.setOnClickListener(this)

    }

    fun bind(famLocal: FamProfile) {

        val famPhoto = famLocal.famPhoto
        // A blank photo path shows a drawable built from the member's available name and color
        // instead of an image.
        if (UtilCommon.isNullOrBlank(famPhoto)) {
            itemView.findViewById<GlideRoundImageView>(R.id.profileImage)!!.setImageBackground(
                ImageUtils.createTextDrawable(
                    context3,
                    famLocal.getAvailableFamName(context3),
                    famLocal.getFamColor()
                )
            )
        } else {
            // With a path, the file is loaded and the same name drawable is passed alongside it.
            itemView.findViewById<GlideRoundImageView>(R.id.profileImage)!!.loadFile(
                File(famPhoto),
                ImageUtils.createTextDrawable(
                    context3,
                    famLocal.getAvailableFamName(context3),
                    famLocal.getFamColor()
                )
            )
        }

        // A blank name shows the unknown string rather than an empty label.
        if (!UtilCommon.isNullOrBlank(famLocal.famName))
            itemView.findViewById<CustomRobotoTextView>(R.id.nameTv)!!.setText(famLocal.famName)
        else
            itemView.findViewById<CustomRobotoTextView>(R.id.nameTv)!!.setText(R.string.unknown)


        // The contact line appears only when permission is held and getFamAccounts returns
        // non-blank text; in every other case it is set to GONE.
        if (famLocal.hasContactPermission) {
            itemView.findViewById<CustomRobotoTextView>(R.id.phoneTv)!!.visibility = View.VISIBLE

            if (!UtilCommon.isNullOrBlank(famLocal.getFamAccounts(context3, true))) {
                itemView.findViewById<CustomRobotoTextView>(R.id.phoneTv)!!.visibility = View.VISIBLE
                itemView.findViewById<CustomRobotoTextView>(R.id.phoneTv)
                    .setText(famLocal.getFamAccounts(context3, true))
            } else
                itemView.findViewById<CustomRobotoTextView>(R.id.phoneTv)!!.visibility = View.GONE

        } else {
            itemView.findViewById<CustomRobotoTextView>(R.id.phoneTv)!!.visibility = View.GONE
        }

        val aboutMe = famLocal.aboutMe
        // Bio and relation are shown one at a time: a missing or blank aboutMe shows the relation
        // block and hides aboutTv, and any other bio does the reverse.
        if (aboutMe == null || aboutMe.isBlank()) {
            itemView.findViewById<LinearLayout>(R.id.relationContainer)!!.visibility = View.VISIBLE
            itemView.findViewById<CustomRobotoTextView>(R.id.relationTv)
                .setText(if (UtilCommon.isNullOrBlank(famLocal.getFamRelation(context3))) "" else famLocal.getFamRelation(
                    context3
                ))
            // The relation icon shows only for members with a non-blank groupID.
            if (UtilCommon.isNullOrBlank(famLocal.groupID))
                itemView.findViewById<AppCompatImageView>(R.id.relationIcon)!!.visibility = View.GONE
            else
                itemView.findViewById<AppCompatImageView>(R.id.relationIcon)!!.visibility =
                    View.VISIBLE
            itemView.findViewById<CustomRobotoTextView>(R.id.aboutTv)!!.visibility = View.GONE
        } else {
            itemView.findViewById<CustomRobotoTextView>(R.id.aboutTv)!!.visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.relationContainer)!!.visibility = View.GONE
            itemView.findViewById<CustomRobotoTextView>(R.id.aboutTv)!!.setText(famLocal.aboutMe)
        }

        val achievement = famLocal.achievement
        val badgeTrophyCountView =
            itemView.findViewById<BadgeTrophyCountLayout>(R.id.trophyBadgeCountView)
        // A null achievement sets both counts to zero, overwriting counts left from a previous
        // binding.
        if (achievement != null) {
            badgeTrophyCountView.setCounts(
                achievement.trophyCount,
                achievement.badgeCount
            )
        } else {
            badgeTrophyCountView.setCounts(0, 0)
        }
    }

    /**
     * Taps that arrive while itemClickListener is null are ignored; each matched id forwards -1
     * and the row's tag along with its action code.
     */
    override fun onClick(v: View) {
        // Action codes: 101 = item, 157 = suggest, 111 = give badge
        itemClickListener?.let {
            when (v.id) {
                itemView.id -> it.onItemClicked(v, adapterPosition, viewType, 101, -1, itemView.tag)
                itemView.findViewById<LinearLayout>(R.id.suggestButton)!!.id -> it.onItemClicked(v, adapterPosition, viewType, 157, -1, itemView.tag)
                itemView.findViewById<LinearLayout>(R.id.giveBadgeButton)!!.id -> it.onItemClicked( v, adapterPosition, viewType, 111, -1, itemView.tag)
            }
        }
    }

}
