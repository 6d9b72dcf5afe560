/*
 * Bottom sheet offering share targets: three fixed buttons and a four-column grid filled through
 * ShareViewModel. The host passes a request code and share type through newInstance. Any tap
 * reports the request code, an action code and the chosen AppSharingInfo (null for fixed buttons)
 * to ShareListener, then dismisses the sheet, even when no listener is set.
 */
package com.ixtevo.android.controlers.common.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BottomSheetDialogDaggerFragment
import com.ixtevo.android.domain.share.AchievementSharing
import com.ixtevo.android.domain.share.NormalSharing
import com.ixtevo.android.domain.share.ParamSharingList
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.ExternalAppSharingInfo
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener

import android.content.Intent

class ShareBottomSheetDialogFragment : BottomSheetDialogDaggerFragment(), ItemClickListener  {

    /**
     * Read in onViewCreated, so it must be assigned before the view is created or that call
     * throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var shareListener: ShareListener? = null
    /**
     * Stays -1 when no argument is given; it is passed back unchanged so the host can tell which
     * request answered.
     */
    var requestCode: Int = -1 // Default value
    /**
     * 2 selects achievement sharing; any other value, including the default 1, selects normal
     * sharing.
     */
    private var shareType: Int = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a ShareListener leaves any directly assigned listener in place.
        if (context is ShareListener) {
            shareListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments keep the defaults -1 and 1.
        arguments?.let {
            requestCode = it.getInt(REQUEST_CODE_ARG, -1)
            shareType = it.getInt(SHARE_TYPE_ARG, 1)
        }
    }

    companion object {
        private const val REQUEST_CODE_ARG = "REQUEST_CODE"
        private const val SHARE_TYPE_ARG = "type"

        /**
         * Stores both values in the arguments bundle, which the framework keeps across fragment
         * recreation, rather than only in fields.
         */
        fun newInstance(requestCode: Int, shareType:Int): ShareBottomSheetDialogFragment {
            val args = Bundle()
            args.putInt(REQUEST_CODE_ARG, requestCode)
            args.putInt(SHARE_TYPE_ARG, shareType)
            val fragment = ShareBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share_bottom_sheet, container, false)
    }

    override fun onItemClicked(
        view: View,
        position: Int,
        extra1: Int, extra2: Int, extra3: Int, dataObject: Any?
    ) {
        // -1 is the position a holder reports once it is no longer bound, so such taps are
        // ignored.
        if (position == -1) {
            return
        }

        val shareActionType: Int
        // Get the shareable group
        val sharableGroup = dataObject as AppSharingInfo
        // This when must be exhaustive, so these two subtypes cover every AppSharingInfo: a CC
        // group maps to 143 and an external app maps to 148.
        shareActionType = when (sharableGroup) {
            is CCGroupSharingInfo -> {
                143
            }
            is ExternalAppSharingInfo -> {
                148
            }
        }
        shareListener?.onShareTargetSelected(requestCode, shareActionType, sharableGroup)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val publicGroupRecyclerView = requireView().findViewById<RecyclerView>(R.id.publicGroupRecyclerView)!!
        publicGroupRecyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL , false)
        val groupListAdapterPublic = GroupListAdapter(this)

        val pgRecyclerView = requireView().findViewById<RecyclerView>(R.id.publicGroupRecyclerView)!!
        pgRecyclerView.adapter = groupListAdapterPublic
        // Fixed buttons send 143, 144 or 148 with no group, then close the sheet.
        requireView().findViewById<ImageView>(R.id.imageViewCC)!!.setOnClickListener {
            shareListener?.onShareTargetSelected(requestCode, 143, null)
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.saveImageView)!!.setOnClickListener {
            shareListener?.onShareTargetSelected(requestCode, 144, null)
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.moreImageView)!!.setOnClickListener {
            shareListener?.onShareTargetSelected(requestCode, 148, null)
            dismiss()
        }

        val shareViewModel = ViewModelProvider(this, viewModelFactory).get(ShareViewModel::class.java)
        // Each emission replaces the whole list; a null emission leaves the grid empty.
        shareViewModel.groups.observe(this, Observer { groups ->
            groupListAdapterPublic.groupList.clear()
            if (groups != null) {
                groupListAdapterPublic.groupList.addAll(groups)
            }
            groupListAdapterPublic.notifyDataSetChanged()
        })

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
        }

        // Both parameter types receive the current profile id and an ACTION_SEND intent for
        // images.
        val shareParam: ParamSharingList = if (shareType == 2)
            AchievementSharing(GlobalCache.CurrentProfileID, shareIntent)
        else
            NormalSharing(GlobalCache.CurrentProfileID, shareIntent)

        // Starts the load; the result reaches the grid through the observer above.
        shareViewModel.getGroups(shareParam)

    }

}
