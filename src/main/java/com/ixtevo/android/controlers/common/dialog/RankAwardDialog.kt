/*
 * Shows a one-button dialog telling the user they earned 10 points. onCreate fills a ViewModel
 * with display strings from resources. onCreateView inflates the data-binding layout, and
 * onViewCreated copies each non-blank string onto its view, so the model must be filled before the
 * view is built. The confirm button dismisses the dialog, and show adds the fragment through its
 * own transaction.
 */
package com.ixtevo.android.controlers.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.databinding.DialogPointAwardBinding
import com.ixtevo.android.utilities.UtilCommon

class RankAwardDialog : DialogFragment(), OnClickListener {

	private val TAG = "RankAwardDialog"

	/**
	 * Holds the six strings to display; a null or blank field leaves the layout's own text in
	 * place.
	 */
	class ViewModel {
		var title: String? = null
		var subtitle: String? = null
		var points: String? = null
		var pointsLabel: String? = null
		var footerText: String? = null
		var buttonText: String? = null
	}

	lateinit var model: ViewModel
	var binding: DialogPointAwardBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		model = ViewModel()
		model.title = getString(R.string.congratulation)
		model.subtitle = getString(R.string.you_earned)
		// With the argument 10 this yields "+10", and the passed locale controls how the digits
		// are formatted.
		model.points = "+%d".format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), 10)

		model.pointsLabel = getString(R.string.str_Care_points)
		// The same 10 is passed as the format argument of the footer string resource.
		model.footerText = getString(R.string.come_tomorrow_and_earn_point, 10)
		model.buttonText = getString(R.string.str_continue)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// Removes the window title bar so that only the inflated layout is shown.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		binding = DataBindingUtil.inflate<DialogPointAwardBinding>(inflater, R.layout.dialog_point_award, container, false)
		return binding!!.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Skips filling the views when the fragment is no longer attached to its host.
		if (!isAdded)
			return

		if (!UtilCommon.isNullOrBlank(model.title)) binding!!.title.text = model.title
		if (!UtilCommon.isNullOrBlank(model.subtitle)) binding!!.firstText.text = model.subtitle
		if (!UtilCommon.isNullOrBlank(model.points)) binding!!.secondText.text = model.points
		if (!UtilCommon.isNullOrBlank(model.pointsLabel)) binding!!.thirdText.text = model.pointsLabel
		if (!UtilCommon.isNullOrBlank(model.footerText)) binding!!.fourthText.text = model.footerText
		if (!UtilCommon.isNullOrBlank(model.buttonText)) binding!!.confirmText.text = model.buttonText

		binding!!.confirmText.setOnClickListener(this)
	}

	override fun onClick(v: View) {
		when (v.id) {
			// Dismisses without the state-loss check, so a click after the host has saved its
			// state does not throw.
			binding!!.confirmText.id -> dismissAllowingStateLoss()
		}
	}

	override fun show(manager: FragmentManager, tag: String?) {
		try {

			// Commits the add transaction directly; an IllegalStateException, such as one from
			// committing after state is saved, is logged and the dialog is not shown.
			val ft = manager.beginTransaction()
			ft.add(this, tag)
			ft.commit()
		} catch (e: IllegalStateException) {
			BaseFragmentDagger_MembersInjector.logDebug(TAG, "Exception" + e)
		}
	}
}
