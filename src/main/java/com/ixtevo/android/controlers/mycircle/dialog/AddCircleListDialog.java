/*
 * Shows one circle section as a header with its title and photo, followed by a list of the
 * section's contact items. Each item has an action button whose label and colors follow the item's
 * selected, pending and status values. Callers must call setItemSection before the dialog is
 * shown, since it supplies the section, its position, the listener and the item list the adapter
 * reads. onCreate stores a LayoutInflater that the adapter uses for rows. onCreateDialog fills the
 * header, loads a contact photo in the background when the section has no image, and attaches the
 * adapter. Tapping a row's button reports the item, the section position and the row position to
 * the listener.
 */
package com.ixtevo.android.controlers.mycircle.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.ProfileConnectionHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;

public class AddCircleListDialog extends DialogFragment {
    public static final String TAG = AddCircleListDialog.class.getSimpleName();
    public CircleItemSelectedListener itemSelectedListener;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public AddCircleDialogAdadper adapter;
    /**
     * Starts empty, so without setItemSection the list shows zero rows. setItemSection replaces it
     * with the section's items.
     */
    public ArrayList<AddCircleAdapter.CircleItem> items = new ArrayList<>();
    public AddCircleAdapter.CircleItemSection circleItemSection;
    public GlideRoundImageView profileImageView;
    public TextView nameView;
    public LayoutInflater inflater;
    public PermissionManagerActivity permissionManager;
    /**
     * Position of the section in the caller's list, passed back unchanged with every selection.
     */
    public int position;

    public AddCircleListDialog(){

    }

    /**
     * itemSection must be non-null, because its items are read at once. The null checks on
     * circleItemSection further down cover only the case where this method was never called.
     */
    public void setItemSection(AddCircleAdapter.CircleItemSection itemSection,int position,CircleItemSelectedListener listener){
        this.circleItemSection = itemSection;
        this.position = position;
        this.itemSelectedListener = listener;
        this.permissionManager = permissionManager;
        this.items = circleItemSection.getItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used by onCreateViewHolder. The adapter is created only in onCreateDialog, which runs
        // after onCreate, so this field is already set when rows are inflated.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.add_circle_list_dialog, null);

        closeButton = view.findViewById(R.id.crossButton);
        closeButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                dismiss();
            }
        });
        profileImageView = view.findViewById(R.id.profileImageView);
        nameView  = view.findViewById(R.id.nameTv);

        // A null or blank title leaves whatever text the layout supplies.
        if(circleItemSection != null && !UtilCommon.isNullOrBlank(circleItemSection.getTitle()))
            nameView.setText(circleItemSection.getTitle());

        // For sections flagged as having an image, a blank path gets a text drawable in the local
        // profile color. Any other path is parsed as a Uri.
        if(circleItemSection != null && circleItemSection.getHasImage()) {
            if(UtilCommon.isNullOrBlank(circleItemSection.getPhotoPath())) {
                Drawable drawable = ImageUtils.createTextDrawable(getActivity(),
                        circleItemSection.getTitle(),
                        Constants.LOCAL_PROFILE_COLOR);
                profileImageView.setImageBackground(drawable);
            }else{
                profileImageView.setImageBackground(Uri.parse(circleItemSection.getPhotoPath()));
            }
        }else {
            // Load the contact photo off the main thread, from the cache or the device contacts
            new AsyncTask<Void, Void, File>() {
                @Override
                protected File doInBackground(Void... params) {
                    File file = null;
                    // The key is used twice: as the key of the cached image file and, parsed with
                    // Long.valueOf, as a device contact id. A non-numeric key such as "abc" throws
                    // NumberFormatException, which is caught and logged. The file then stays null
                    // and the placeholder is used.
                    if (circleItemSection != null && circleItemSection.getKey() != null) {
                        // The cached file is checked first, so the contacts provider is queried
                        // only on a cache miss.
                        File imageFile = AppFileManager.getInstance(getActivity()).getContactImageFile(circleItemSection.getKey());
                        if (imageFile.exists()) {
                            file = imageFile;
                        } else {
                            try {
                                // The device lookup needs READ_CONTACTS and an activity that is
                                // still present and not finishing. Without them the result stays
                                // null.
                                if (PermissionManagerActivity.hasPermission(getContext(), android.Manifest.permission.READ_CONTACTS)
                                        && getActivity() != null
                                        && !getActivity().isFinishing()) {
                                    file = ProfileConnectionHelper.loadContactPhotoFile(getActivity(), Long.valueOf(circleItemSection.getKey()));
                                }
                            } catch (NumberFormatException e) {
                                BaseFragmentDagger_MembersInjector.logDebug(TAG, e.getMessage());
                            }
                        }
                    }
                    return file;
                }

                @Override
                protected void onPostExecute(File file) {
                    // The found path is stored on the section, so onTap can later copy it onto
                    // items that have no photo of their own.
                    if (file != null) {
                        if(circleItemSection != null)
                            circleItemSection.setPhotoPath(file.getAbsolutePath());
                        // The background work may finish after the fragment is detached, so views
                        // are touched only while it is still added.
                        if (getActivity() != null && isAdded()) {
                            profileImageView.setImageBackground(file);
                        }
                    } else {
                        if (getActivity() != null && isAdded()) {
                            // With no file and a null title, the image view keeps whatever it had.
                            if(circleItemSection != null && circleItemSection.getTitle() != null) {
                                Drawable drawable = ImageUtils.createTextDrawable(getActivity(),
                                        circleItemSection.getTitle(),
                                        Constants.LOCAL_PROFILE_COLOR);
                                profileImageView.setImageBackground(drawable);
                            }
                        }
                    }
                }
            }.execute();

        }

        recyclerView = view.findViewById(R.id.recView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new AddCircleDialogAdadper();
        recyclerView.setAdapter(adapter);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        Dialog dialog = builder.create();
        // Unlike the accept dialog, a tap outside closes this one.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Reads the outer dialog's items list and stored inflater, so both must be in place before the
     * list is laid out.
     */
    public class AddCircleDialogAdadper extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AddCircleDialogViewHolder(inflater.inflate(R.layout.add_circle_dialog_item, viewGroup, false));
        }

        /**
         * Gives the colour helpers the enclosing fragment, which they need for its activity and
         * resources.
         */
        private AddCircleListDialog getDialog() {
            return AddCircleListDialog.this;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            final AddCircleDialogViewHolder viewHolder = (AddCircleDialogViewHolder) holder;
            final AddCircleAdapter.CircleItem circleItem = items.get(i);

            // Only the last row hides its divider. With three items, row 2 has no border and rows
            // 0 and 1 show one.
            if(getDialog().items.size()-1 == i){
                viewHolder.borderView.setVisibility(View.GONE);
            }else{
                viewHolder.borderView.setVisibility(View.VISIBLE);
            }


            // Unselected items show "invited" on white with no stroke when status is 1. Other
            // statuses show "invite" with a 1px primary-colored outline.
            if(!circleItem.getSelected()){
                if(circleItem.getStatus() == 1) {
                    viewHolder.connectButtonView.setText(R.string.invited);
                    CommonHelper.setDialogTextColor(getDialog(),
                            R.color.circle_care_default_text, viewHolder.connectButtonView);
                    viewHolder.connectBackground.setColor(ContextCompat.getColor(getDialog().getActivity(),
                            R.color.white));
                    CommonHelper.setStrokeColorFromResource(getDialog(),
                            R.color.white, viewHolder.connectBackground,
                            UtilCommon.toPixels(getDialog().getActivity(), 0));
                }else {
                    viewHolder.connectButtonView.setText(R.string.invite);
                    CommonHelper.setDialogTextColor(getDialog(),
                            R.color.colorHomePrimary, viewHolder.connectButtonView);
                    viewHolder.connectBackground.setColor(ContextCompat.getColor(getDialog().getActivity(),
                            R.color.white));
                    CommonHelper.setStrokeColorFromResource(getDialog(),
                            R.color.colorHomePrimary, viewHolder.connectBackground,
                            UtilCommon.toPixels(getDialog().getActivity(), 1));
                }
            }else if(circleItem.getPending()){
                viewHolder.connectButtonView.setText(R.string.str_please_wait);
                CommonHelper.setDialogTextColor(getDialog(),
                        R.color.white, viewHolder.connectButtonView);
                CommonHelper.setStrokeColorFromResource(getDialog(),
                        R.color.white, viewHolder.connectBackground,
                        UtilCommon.toPixels(getDialog().getActivity(), 0));
            }else{
                // Selected, non-pending items map status 1 to resend, 3 to view profile, 5 to
                // accept, and any other value to connect. Each state gets its own text and fill
                // color.
                if(circleItem.getStatus() == 1){
                    viewHolder.connectButtonView.setText(R.string.str_re_send);
                    CommonHelper.setDialogTextColor(getDialog(),
                            R.color.my_family_color, viewHolder.connectButtonView);
                    viewHolder.connectBackground.setColor(ContextCompat.getColor(getDialog().getActivity(),
                            R.color.search_bar_bg));
                    CommonHelper.setStrokeColorFromResource(getDialog(),
                            R.color.search_bar_bg, viewHolder.connectBackground,
                            UtilCommon.toPixels(getDialog().getActivity(), 0));
                }else if(circleItem.getStatus() == 3){
                    viewHolder.connectButtonView.setText(R.string.view_fam_profile);
                    CommonHelper.setDialogTextColor(getDialog(),
                            R.color.my_family_color, viewHolder.connectButtonView);
                    viewHolder.connectBackground.setColor(ContextCompat.getColor(getDialog().getActivity(),
                            R.color.search_bar_bg));
                    CommonHelper.setStrokeColorFromResource(getDialog(),
                            R.color.search_bar_bg, viewHolder.connectBackground,
                            UtilCommon.toPixels(getDialog().getActivity(), 0));
                }else if(circleItem.getStatus() == 5){
                    viewHolder.connectButtonView.setText(R.string.str_accept);
                    CommonHelper.setDialogTextColor(getDialog(),
                            R.color.white, viewHolder.connectButtonView);
                    viewHolder.connectBackground.setColor(ContextCompat.getColor(getDialog().getActivity(),
                            R.color.accept_color));
                    CommonHelper.setStrokeColorFromResource(getDialog(),
                            R.color.accept_color, viewHolder.connectBackground,
                            UtilCommon.toPixels(getDialog().getActivity(), 0));
                }else{
                    viewHolder.connectButtonView.setText(R.string.txt_connect);
                    CommonHelper.setDialogTextColor(getDialog(),
                            R.color.white, viewHolder.connectButtonView);
                    viewHolder.connectBackground.setColor(ContextCompat.getColor(getDialog().getActivity(),
                            R.color.my_family_color));
                    CommonHelper.setStrokeColorFromResource(getDialog(),
                            R.color.my_family_color, viewHolder.connectBackground,
                            UtilCommon.toPixels(getDialog().getActivity(), 0));

                }
            }

            // Taps are ignored when no listener is set, and also for unselected items with status
            // 1, which are already invited. Every other state is reported.
            viewHolder.connectButtonView.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    if (itemSelectedListener != null) {
                        if(circleItem.getSelected() || circleItem.getStatus() != 1){
                            // An item without its own photo inherits the section's photo path
                            // before it is handed on.
                            if(UtilCommon.isNullOrBlank(circleItem.getPhotoPath())){
                                circleItem.setPhotoPath(circleItemSection.getPhotoPath());
                            }
                            // position is the section position from setItemSection. The adapter
                            // position is read at tap time, so it reflects the row's current place
                            // in the list.
                            itemSelectedListener.onItemSelected(circleItem, position, viewHolder.getAdapterPosition());
                        }
                    }

                }
            });

            // Rows with contactType 2 (shown with fb_icon) show the display name, and the rest
            // show the address. A blank address clears the text.
            if(!UtilCommon.isNullOrBlank(circleItem.getContactAddress())){
                if(circleItem.getContactType() == 2){
                    viewHolder.contactNameView.setText(circleItem.getDisplayName());
                }else {
                    viewHolder.contactNameView.setText(circleItem.getContactAddress());
                }
            }else{
                viewHolder.contactNameView.setText("");
            }

            // Types 5 and 1 share the mail icon. Other types clear the icon.
            if(circleItem.getContactType() == 4) {

                viewHolder.contactImage.setImageResource(R.drawable.phone_icon_new);

            }else if(circleItem.getContactType() == 2) {

                viewHolder.contactImage.setImageResource(R.drawable.fb_icon);

            }else if(circleItem.getContactType() == 5) {

                viewHolder.contactImage.setImageResource(R.drawable.mail_icon);

            } else if (circleItem.getContactType() == 1) {

                viewHolder.contactImage.setImageResource(R.drawable.mail_icon);

            } else {

                viewHolder.contactImage.setImageDrawable(null);

            }


        }

        @Override
        public int getItemCount() {
            // Always the current size of the outer items list.
            return items.size();
        }

        public class AddCircleDialogViewHolder extends RecyclerView.ViewHolder {

            public ImageView contactImage;
            public TextView contactNameView;
            public TextView connectButtonView;
            public GradientDrawable connectBackground;
            public View borderView;

            public AddCircleDialogViewHolder(View itemView) {
                super(itemView);

                contactImage = itemView.findViewById(R.id.contactImage);
                contactNameView = itemView.findViewById(R.id.contactTv);
                connectButtonView = itemView.findViewById(R.id.connectButtonTv);
                // The row layout's button background must be a GradientDrawable, or this cast
                // throws. mutate() gives each row its own drawable, so color and stroke changes in
                // onBindViewHolder do not spread to other rows that share the same background.
                connectBackground = (GradientDrawable) connectButtonView.getBackground().mutate();
                borderView = itemView.findViewById(R.id.border);

            }
        }
    }

    public interface CircleItemSelectedListener {

        /**
         * position identifies the section and itemPosition the row within this dialog's list.
         */
        void onItemSelected(AddCircleAdapter.CircleItem circleItem, int position, int itemPosition);
    }

}
