/*
 * Routes clicks from the circle search list by their action id. Action 125 either joins a group
 * through the view model's repository or opens the corporate join dialog. A set of ids is handed
 * back to the fragment's handleAction. Action 150 asks for confirmation before leaving. Any other
 * id goes to an item click callback, which is taken from the host activity the first time it is
 * needed.
 */
package app.mycircle.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.listeners.FragmentCallbackItemClickListener
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import app.circle.fnf.SearchRemoveFamilyFunction

/**
 * Listen the item click callbacks
 */
class SearchCircleItemClickListener(private val activity: FragmentSearchCircle) : ItemClickListener {
    override fun onItemClicked(
        view: View,
        position: Int,
        recyclerId: Int,
        clickActionId: Int,
        i: Int,
        `object`: Any?
    ) {
        // Negative positions and a fragment with no host activity are ignored, which guards the
        // context and activity lookups further down.
        if (position >= 0 && activity.activity != null){
        // item button clicks are routed here by their action id
            when(clickActionId) {
                125 -> {
                    val item = `object` as FriendFamilyViewItem
                    // A direct join needs famType other than 17 and FamType other than 14; for
                    // example, famType 17 leads to the corporate join dialog instead.
                    if (item.famProfile.famType != 17 && item.famProfile.FamType != 14) {
                        val viewModel = activity.viewModel!!
                        val result = MutableLiveData<Resource<FriendFamilyViewItem>>()
                        // mark the group as being joined until the response arrives
                        viewModel.removingFamIds.add(item.famProfile.famID)
                        // switchMap applies SearchRemoveFamilyFunction to each value of the server
                        // call's LiveData, but only while joinResult has an active observer, which
                        // the observe call below supplies.
                        val joinResult = Transformations.switchMap(
                            viewModel.repository.requestServerCall(item.famProfile.ProfileID, item.famProfile.famID),
                            SearchRemoveFamilyFunction(viewModel, item, result)
                        )
                        // Using the fragment as the lifecycle owner stops delivery once the
                        // fragment is destroyed; each value reaches GroupJoinResultObserver.
                        joinResult.observe(activity, GroupJoinResultObserver(activity))
                    } else if (item.famProfile != null) {
                        CorporateJoinDialog.showForFamProfile(activity.parentFragmentManager, item.famProfile, false)
                    }
                }
                113, 114, 116, 115, 138 -> {
                    activity.handleAction(clickActionId, `object` as FriendFamilyViewItem, position)
                }

                122 ->
                    activity.handleAction(clickActionId, `object` as FriendFamilyViewItem, position)

                150 -> {
                    // The confirmation uses the fragment's context. Yes hands the clicked object
                    // to LeaveCircleListener, and cancel goes to DialogDismissListener.
                    val builder = AlertDialog.Builder(activity.context!!)
                    builder.setMessage(R.string.leave_message)
                        .setPositiveButton(
                            R.string.str_yes,
                            LeaveCircleListener(activity, `object`)
                        )
                        .setNegativeButton(R.string.cancel, DialogDismissListener.INSTANCE)
                    val alertDialog1 = builder.create()
                    alertDialog1.show()
                }
                else -> {
                    // The callback is cached on the fragment the first time, but only if the host
                    // activity implements FragmentCallbackItemClickListener; otherwise the click
                    // is dropped.
                    if (activity.itemClickCallback == null) {
                        if (activity.activity != null && activity.activity is FragmentCallbackItemClickListener) activity.itemClickCallback =
                            activity.activity as FragmentCallbackItemClickListener
                    }
                    if (activity.itemClickCallback != null) {
                        activity.itemClickCallback!!.onFragmentItemClicked(
                            view,
                            position,
                            recyclerId,
                            clickActionId,
                            i,
                            `object`,
                            activity
                        )
                    }
                }
            }
        }
    }
}
