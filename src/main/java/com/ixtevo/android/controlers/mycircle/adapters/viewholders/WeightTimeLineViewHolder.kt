/*
 * Keeps the date, time, action text, action icon and comments container of a weight timeline row,
 * found once in init so an adapter can set them directly. Construction hides the comments
 * container, gives it the FragmentManager and borders the icon in light gray. A missing id in the
 * layout throws from the !! lookups.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders

import android.graphics.Color
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

class WeightTimeLineViewHolder(itemView: View, fm: FragmentManager) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val commentsLayout: ContainerWithCommentsLayout
    @JvmField
    val dateText: CustomRobotoTextView
    @JvmField
    val timeText: CustomRobotoTextView
    @JvmField
    val actionText: CustomRobotoTextView
    @JvmField
    val actionIcon: GlideRoundImageView

    init {
        commentsLayout = itemView.findViewById(R.id.container_comments_layout)!!
        dateText = itemView.findViewById(R.id.txtDate)!!
        timeText = itemView.findViewById(R.id.txtTime)!!
        actionText = itemView.findViewById(R.id.actionText)!!
        actionIcon = itemView.findViewById(R.id.actionTypeImg)!!
        commentsLayout.visibility = View.GONE
        commentsLayout.setFragmentManager(fm)
        actionIcon.setBorder(255, Color.LTGRAY, 2, 0)
    }
}
