/*
 * Row data for one feelings entry, tagged with view type 1 through BaseFeelingsView, holding the
 * formatted time, styled name, outline, optional sender and source Feelings.
 */
package com.ixtevo.android.controlers.home.dialog

import android.text.SpannableStringBuilder
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.mycircle.FamLocal

data class FeelingsViewData(
		val id: String,
		val feelingsTimeText: String,
		val nameTextView: SpannableStringBuilder,
		val outline: FeelingsOutline,
		val senderProfile: FamLocal?,
		val feelings: Feelings
) : BaseFeelingsView(1)
