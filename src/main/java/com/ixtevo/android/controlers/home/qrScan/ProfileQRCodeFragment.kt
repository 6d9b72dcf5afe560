/*
 * Shows the current profile's QR code screen, bound through data binding to a
 * ProfileQRCodeViewModel built by the injected factory. The view model's open and share events
 * show ShareProfileQrCodeDialog with result code 1500 or 1501 when write-storage permission is
 * held. Otherwise they request that permission with code 822 or 823. onShareCompleted routes 1500
 * to sharing the bitmap and 1501 to saving the QR code. Error events show or hide the
 * networkRefresher warning, and a retry clears it and re-emits the profile.
 */
package com.ixtevo.android.controlers.home.qrScan

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.dialog.ShareProcessCompletionListener
import com.ixtevo.android.controlers.home.dialog.ShareProfileQrCodeDialog
import com.ixtevo.android.databinding.FragmentProfileQrCodeBinding
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import androidx.databinding.DataBindingUtil
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.views.common.custom.AppWarningView
import javax.inject.Inject

class ProfileQRCodeFragment : BaseFragmentDagger(), ShareProcessCompletionListener,
    AppWarningView.OnRetryListener {
    lateinit var viewModel: ProfileQRCodeViewModel
    lateinit var binding: FragmentProfileQrCodeBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewModelFactory is lateinit, so injection must have happened before this runs;
        // otherwise accessing it throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ProfileQRCodeViewModel::class.java
        )
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_profile_qr_code, container, false)
        // Setting a lifecycle owner lets LiveData used in the layout update the bound views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 822 is the code from the open event's permission request. A grant calls openProfile
        // instead of showing the dialog directly.
        if (requestCode == 822) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                viewModel.openProfile()
            }
        } else if (requestCode == 823) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 823 is the code from the share event's request. A grant saves the QR code
                // straight away and skips the dialog.
                viewModel.saveProfileQrCode()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // view is non-null here, so the ?. has no effect. The !! throws if the layout has no
        // toolbar.
        view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { activity?.onBackPressed() }

        val upArrow = ResourcesCompat.getDrawable(this.resources, R.drawable.ic_action_navigation_arrow_back, null)
        if (upArrow != null) {
            // mutate() gives this drawable its own state, so the white filter does not tint other
            // users of the same resource.
            upArrow.mutate()
            upArrow.setColorFilter(ContextCompat.getColor(getContext()!!, R.color.white), PorterDuff.Mode.SRC_ATOP)
            view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(upArrow)
        }


        val cachedProfile = GlobalCache.getInstance(context).currentProfile!!
        // The cached profile is used only when the view model has none, so a view model that
        // survives recreation keeps its own value. The !! above throws if the cache is empty.
        if (viewModel.profile.value == null) {
            viewModel.profile.value = cachedProfile
        }

        viewModel.openEvent.observe(this, SingleEventObserver {
            if (BaseFragmentDagger_MembersInjector.hasPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val dialog = ShareProfileQrCodeDialog()
                dialog.completionListener = this
                // 1500 marks the open flow, and onShareCompleted shares the bitmap for this code.
                dialog.resultCode = 1500
                dialog.show(fragmentManager!!, TAG)
            } else {
                val permissionManagerFragment = PermissionManagerFragment(this)
                permissionManagerFragment.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.perm_explain_image_process), 822)
            }
        })

        viewModel.shareEvent.observe(this, SingleEventObserver {
            if (BaseFragmentDagger_MembersInjector.hasPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val dialog = ShareProfileQrCodeDialog()
                dialog.completionListener = this
                // 1501 marks the save flow, and onShareCompleted saves the QR code for this code.
                dialog.resultCode = 1501
                dialog.show(fragmentManager!!, TAG)
            } else {
                val permissionManagerFragment = PermissionManagerFragment(this)
                permissionManagerFragment.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.perm_explain_image_process), 823)
            }
        })

        viewModel.saveResult.observe(this, SingleEventObserver {
            when (it) {
                is Success -> {
                    Toast.makeText(context, R.string.str_saved_photo_content, Toast.LENGTH_LONG).show()
                }
                is Error -> Toast.makeText(context, R.string.server_error_msg, Toast.LENGTH_LONG).show()
            }
        })

        // onRetry posts false to this event, which hides the warning view.
        viewModel.errorEvent.observe(this, SingleEventObserver {
            when (it) {
                true -> {
                    this@ProfileQRCodeFragment.view!!.findViewById<AppWarningView>(R.id.networkRefresher)!!.showWarning(1)
                    this@ProfileQRCodeFragment.view!!.findViewById<AppWarningView>(R.id.networkRefresher)!!.setVisibility(View.VISIBLE)
                }
                false -> this@ProfileQRCodeFragment.view!!.findViewById<AppWarningView>(R.id.networkRefresher)!!.setVisibility(View.GONE)
            }
        })

        // Registers this fragment's onRetry as the warning view's retry handler.
        view!!.findViewById<AppWarningView>(R.id.networkRefresher)!!.setRetryListener(true, this)

    }

    override fun onRetry() {
        viewModel.errorEvent.value = SingleEvent(false)
        // Assigning the current value back makes MutableLiveData notify every observer of profile
        // again, even though the value is unchanged.
        viewModel.profile.value = viewModel.profile.value
    }

    override fun onShareCompleted(requestCode: Int, bitmap: Bitmap) {
        when (requestCode) {
            // The share intent built by GoExternalHelper.shareBitmap is started from this
            // fragment.
            1500 -> GoExternalHelper.shareBitmap(context, bitmap) { intent ->
                startActivity(intent)
            }
            1501 -> viewModel.saveProfileQrCode()
        }
    }

    override fun onShareCancelled(requestCode: Int) {
        //Don't perform any action here
    }


    companion object {
        /**
         * Used as the fragment tag when the share dialog is shown.
         */
        val TAG: String = ProfileQRCodeFragment::class.java.simpleName
    }
}
