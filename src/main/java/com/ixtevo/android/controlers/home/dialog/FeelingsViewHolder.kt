/*
 * Holds the row views of a feelings entry, looked up once by id when the holder is built. Every
 * reference is nullable, because the root view may be null or may lack an id. When the profile
 * image is present, it gets its border at construction, so each bind reuses it without setting it
 * again.
 */
package com.ixtevo.android.controlers.home.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

class FeelingsViewHolder(
		v: View?,
		viewType: Int
) : BaseTypeViewHolder(v, viewType) {

	val profileImage: GlideRoundImageView?
	val nameTextView: CustomRobotoTextView?
	val timeTextView: TextView?
	val feelingsIcon: ImageView?
	val divider: View?

	init {
		profileImage = v?.findViewById(R.id.profileImage)
		nameTextView = v?.findViewById(R.id.nameTextView)
		timeTextView = v?.findViewById(R.id.timeTextView)
		divider = v?.findViewById(R.id.divider)
		feelingsIcon = v?.findViewById(R.id.feelingsIv)

		if (profileImage != null) {
			// The border color is chat_normal, and the width is the dp_1 dimension truncated to
			// whole pixels by toInt.
			profileImage.setBorder(255,
					ContextCompat.getColor(profileImage.context, R.color.chat_normal),
					profileImage.context.resources.getDimension(R.dimen.dp_1).toInt(),
					0)
		}
	}
}
