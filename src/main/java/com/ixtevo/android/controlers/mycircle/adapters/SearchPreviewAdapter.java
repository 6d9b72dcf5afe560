/*
 * Feeds a RecyclerView with FriendFamilyViewItem rows, choosing one of five row layouts per item
 * from its view type, its fam profile status and its fam type. getItemViewType turns each item
 * into a code (1, 2, 3, 4, 5 or 13). onCreateViewHolder inflates the matching holder, passes it
 * that code and the shared click listener. onBindViewHolder reads the code back from the holder to
 * decide how to fill it. Contact rows (code 5) are filled here: their photo, name, action button
 * and loading state come from the item's ProfileConnection. The adapter owns its item list;
 * setItems copies into it and removeItemAt drops one row.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.ContactListItemViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.CorporateMemberViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.FamListItemViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.InvitationItemViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.PublicGroupItemViewHolder;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.databinding.CircleListItemBinding;
import com.ixtevo.android.databinding.ContactListItemBinding;
import com.ixtevo.android.databinding.ItemInvitationListBinding;
import com.ixtevo.android.databinding.PublicGroupItemBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.PermissionManagerFragment;

import app.contact.photo.ContactPhotoTask;
import app.contact.photo.ContactPhotoObserver;
import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;

public class SearchPreviewAdapter extends RecyclerView.Adapter {


    public ItemClickListener itemClickListener;
    public LayoutInflater inflater;
    /**
     * Created once from the fragment and handed to every contact row holder built in
     * onCreateViewHolder.
     */
    public final PermissionManagerFragment permissionManager;


    /**
     * Backing list for all positions. setItems clears and refills this same instance rather than
     * replacing it.
     */
    public ArrayList<FriendFamilyViewItem> items;

    public SearchPreviewAdapter(Fragment fragment, ItemClickListener clickListener) {
        inflater = LayoutInflater.from(fragment.getActivity());
        permissionManager = new PermissionManagerFragment(fragment);
        this.items = new ArrayList<>();
        this.itemClickListener = clickListener;

    }

    @Override
    public int getItemCount() {
        // Returns 0 if the public field has been set to null from outside.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example traces: view type 7 gives 5 whatever the profile holds. Status 3 with fam type
        // 14 gives 2. Status 3 with fam type 10 and view type 13 gives 13. Status 1 with fam type
        // 17 gives 3, and status 1 with fam type 10 gives 4. Any item whose view type is not 7
        // must have a non-null fam profile. The fam type test runs before the view type 13 test,
        // so a status 3, fam type 15 item with view type 13 still gets 2.
        FriendFamilyViewItem viewItem = items.get(position);
        if (viewItem.getViewType() == 7) {
            return 5;
        } else if (viewItem.getFamProfile().getStatus() == 3) {
            if (viewItem.getFamProfile().getFamType() == 15 || viewItem.getFamProfile().getFamType() == 14 || viewItem.getFamProfile().getFamType() == 17) {

                return 2;
            } else if (viewItem.getViewType() == 13) {
                return 13;
            } else {

                return 1;
            }
        } else {
            if (viewItem.getFamProfile().getFamType() == 15 || viewItem.getFamProfile().getFamType() == 14 || viewItem.getFamProfile().getFamType() == 17) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the code stored in the holder at creation, which is the same code
        // getItemViewType returned for this layout. Every holder must extend BaseTypeViewHolder
        // for this cast to hold.
        BaseTypeViewHolder viewHolder = (BaseTypeViewHolder) holder;
        FriendFamilyViewItem viewItem = items.get(position);
        int viewType = viewHolder.viewType;
        if (viewType == 2 || viewType == 3) {
            ((PublicGroupItemViewHolder) viewHolder).bind(viewItem);
            // Each branch sets the bound item as the row view's tag, so the view always carries
            // the item it currently shows.
            viewHolder.itemView.setTag(viewItem);
        } else if (viewType == 1) {
            FamListItemViewHolder circleListItemViewHolder = (FamListItemViewHolder) viewHolder;
            circleListItemViewHolder.bindProfile(viewItem.getFamProfile());
            circleListItemViewHolder.itemView.setTag(viewItem);

        } else if (viewType == 13) {
            ((CorporateMemberViewHolder) viewHolder).bind(viewItem.getFamProfile());
            viewHolder.itemView.setTag(viewItem);

        } else if (viewType == 5) {
            //Contact List here

            ContactListItemViewHolder contactListItemViewHolder = (ContactListItemViewHolder) viewHolder;
            // Keeps the item on the holder as well as on the tag.
            contactListItemViewHolder.item = viewItem;
            Context context = contactListItemViewHolder.itemView.getContext();
            ProfileConnection connection = viewItem.getConnection();
            // For fam status 3 the photo comes from the locally stored profile looked up by fam
            // id. A non-blank photo path is loaded as a file; otherwise a text drawable is built
            // from the profile's name and colour. If the lookup returns null, the image is not set
            // in this call.
            if (connection.getFamStatus() == 3) {
                DBHelperFam dbHelperFam = new DBHelperFam(context);
                FamProfile fam = dbHelperFam.getProfileByFamId(connection.getFamID());
                if (fam != null) {
                    if (!UtilCommon.isNullOrBlank(fam.getFamPhoto())) {

                        contactListItemViewHolder.binding.roundProfileImage.setImageBackground(new File(fam.getFamPhoto()));
                    } else {

                        contactListItemViewHolder.binding.roundProfileImage.setImageBackground(ImageUtils.createTextDrawable(context, fam.getAvailableFamName(context), fam.getFamColor()));
                    }
                }
            } else {

                // For any other status, a text placeholder in LOCAL_PROFILE_COLOR is shown at
                // once. A new LiveData is then created on each bind. It is observed by a
                // ContactPhotoObserver and handed to a ContactPhotoTask that runs on the compute
                // executor.
                MutableLiveData photoData = new MutableLiveData<>();
                contactListItemViewHolder.binding.roundProfileImage.setImageBackground(ImageUtils.createTextDrawable(contactListItemViewHolder.getContext3(), connection.getName(), Constants.LOCAL_PROFILE_COLOR));
                photoData.observeForever(new ContactPhotoObserver(contactListItemViewHolder, connection));
                AppExecutors.getInstance().computeExecutor.execute(new ContactPhotoTask(contactListItemViewHolder, connection, photoData, context));
            }

            // Falls back to the contact string when the connection has no usable name.
            contactListItemViewHolder.binding.nameTv.setText(UtilCommon.isNullOrBlank(connection.getName()) ? connection.getContact() : connection.getName());
            // Button state: a contact in CC shows view_fam_profile in green for status 3, invited
            // for status 1, and str_connect otherwise. A contact not in CC shows invited for
            // status 1 and invite otherwise.
            if (connection.isContactInCC()) {
                if (connection.getFamStatus() == 3) {
                    contactListItemViewHolder.binding.actionBtn.setText(contactListItemViewHolder.itemView.getContext().getString(R.string.view_fam_profile));
                    contactListItemViewHolder.binding.actionBtn.setTextColor(ContextCompat.getColor(contactListItemViewHolder.itemView.getContext(), R.color.green_accent));
                } else if (connection.getFamStatus() == 1) {
                    contactListItemViewHolder.binding.actionBtn.setText(contactListItemViewHolder.itemView.getContext().getString(R.string.invited));
                    contactListItemViewHolder.binding.actionBtn.setTextColor(ContextCompat.getColor(contactListItemViewHolder.itemView.getContext(), R.color.circle_care_default_text));
                } else {
                    contactListItemViewHolder.binding.actionBtn.setText(contactListItemViewHolder.itemView.getContext().getString(R.string.str_connect));
                    contactListItemViewHolder.binding.actionBtn.setTextColor(ContextCompat.getColor(contactListItemViewHolder.itemView.getContext(), R.color.circle_primary));
                }
            } else {
                if (connection.getFamStatus() == 1) {
                    contactListItemViewHolder.binding.actionBtn.setText(contactListItemViewHolder.itemView.getContext().getString(R.string.invited));
                    contactListItemViewHolder.binding.actionBtn.setTextColor(ContextCompat.getColor(contactListItemViewHolder.itemView.getContext(), R.color.circle_care_default_text));
                } else {
                    contactListItemViewHolder.binding.actionBtn.setText(contactListItemViewHolder.itemView.getContext().getString(R.string.invite));
                    contactListItemViewHolder.binding.actionBtn.setTextColor(ContextCompat.getColor(contactListItemViewHolder.itemView.getContext(), R.color.red_disable_color));
                }
            }
            // While the item is loading, the progress bar replaces the action button. INVISIBLE
            // rather than GONE keeps the row layout the same size.
            if (viewItem.isLoading()) {
                contactListItemViewHolder.binding.progressBar5.setVisibility(View.VISIBLE);
                contactListItemViewHolder.binding.actionBtn.setVisibility(View.INVISIBLE);
            } else {
                contactListItemViewHolder.binding.progressBar5.setVisibility(View.INVISIBLE);
                contactListItemViewHolder.binding.actionBtn.setVisibility(View.VISIBLE);
            }
            contactListItemViewHolder.itemView.setTag(viewItem);

        } else {
            ((InvitationItemViewHolder) viewHolder).bind(viewItem);
            viewHolder.itemView.setTag(viewItem);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Codes 2 and 3 share one layout. The holder receives the code, so it can tell them apart.
        if (viewType == 2 || viewType == 3) {
            PublicGroupItemBinding publicGroupItemBinding = DataBindingUtil.inflate(inflater, R.layout.public_group_item, parent, false);
            viewHolder = new PublicGroupItemViewHolder(publicGroupItemBinding, viewType);
        } else if (viewType == 1) {
            CircleListItemBinding circleListItemBinding = DataBindingUtil.inflate(inflater, R.layout.circle_list_item, parent, false);
            viewHolder = new FamListItemViewHolder(circleListItemBinding, viewType);
        } else if (viewType == 5) {
            ContactListItemBinding contactListItemBinding = DataBindingUtil.inflate(inflater, R.layout.contact_list_item, parent, false);
            viewHolder = new ContactListItemViewHolder(contactListItemBinding, permissionManager, viewType);
        } else if (viewType == 13) {
            // Corporate member rows are inflated as a plain View, without data binding.
            View view = CommonHelper.inflateView(parent, R.layout.item_corporate_member, parent, false);
            viewHolder = new CorporateMemberViewHolder(view, viewType);
        } else {
            ItemInvitationListBinding itemInvitationListBinding = DataBindingUtil.inflate(inflater, R.layout.item_invitation_list, parent, false);
            viewHolder = new InvitationItemViewHolder(itemInvitationListBinding, viewType);
        }
        ((BaseTypeViewHolder) viewHolder).itemClickListener = itemClickListener;
        return viewHolder;
    }


    /**
     * A null or empty argument leaves the list empty. Either way the whole list is redrawn.
     */
    public void setItems(ArrayList<FriendFamilyViewItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * The position must be within 0 to size minus 1, or ArrayList throws
     * IndexOutOfBoundsException. Only that row is notified, so the rows after it shift with a
     * removal animation.
     */
    public void removeItemAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
}
