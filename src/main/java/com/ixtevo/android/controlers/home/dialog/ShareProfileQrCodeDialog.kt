/*
 * Shows the current profile's QR share card in an untitled dialog bound to a
 * ProfileQRCodeViewModel. After 2.4 seconds it captures the shareLayout view, hands the bitmap to
 * the listener and closes. The timer is created and started in show, so it counts from that call,
 * not from layout, and other ways of displaying the fragment start no timer. The listener is
 * cleared after completion, so onDestroyView reports a cancellation only when the timer has not
 * finished first.
 */
package com.ixtevo.android.controlers.home.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.databinding.DialogShareProfileQrBinding
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.repository.QRCodeRepo
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.managers.BranchManager

class ShareProfileQrCodeDialog : DialogFragment() {

	private lateinit var binding: DialogShareProfileQrBinding
	private lateinit var viewModel: ProfileQRCodeViewModel
	private lateinit var dispatcher: AppDispatcher
	private lateinit var qrCodeRepo: QRCodeRepo

	/**
	 * Echoed back to the listener in both callbacks; this class never changes it from 0.
	 */
	var resultCode: Int = 0
	private val dismissDelay = 2400L
	var autoCloseTimer: CountDownTimer? = null
	var completionListener: ShareProcessCompletionListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		dispatcher = AppDispatcher
		qrCodeRepo = QRCodeRepo(dispatcher, BranchManager.getInstance(context!!))
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// A custom factory is needed because the view model takes the dispatcher, file manager and
		// repository. The provider returns the existing instance for this fragment if there is
		// one, so create runs only when none exists yet.
		viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
			override fun <T : ViewModel> create(modelClass: Class<T>): T {
				return ProfileQRCodeViewModel(dispatcher, AppFileManager.getInstance(context), qrCodeRepo) as T
			}
		})[ProfileQRCodeViewModel::class.java]

		binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_share_profile_qr, container, false)
		// Lets LiveData in the layout bindings update the views while this fragment is active.
		binding.lifecycleOwner = this
		binding.viewModel = viewModel

		return binding.root
	}

	override fun onDestroyView() {

		if (completionListener != null) {
			completionListener!!.onShareCancelled(resultCode)
		}

		autoCloseTimer?.cancel()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val profile: Profile = GlobalCache.getInstance(context).currentProfile!!
		// The profile is set only when empty, so a view model that survives view recreation keeps
		// its current value.
		if(viewModel.profile.value == null) {
			viewModel.profile.value = profile
		}
	}

	override fun show(manager: FragmentManager, tag: String?) {
		autoCloseTimer = object : CountDownTimer(dismissDelay,
				1000L) {
			override fun onTick(millisUntilFinished: Long) {
			}

			// Reports completion with the captured shareLayout, then clears the listener so
			// onDestroyView does not also report a cancellation.
			override fun onFinish() {
				if (completionListener != null) {
					completionListener!!.onShareCompleted(resultCode,
							ViewUtilities.captureView(view?.findViewById<View>(R.id.shareLayout)))
				}
				completionListener = null
				dismissAllowingStateLoss()
			}
		}
		autoCloseTimer?.start()
		super.show(manager, tag)
	}
}
