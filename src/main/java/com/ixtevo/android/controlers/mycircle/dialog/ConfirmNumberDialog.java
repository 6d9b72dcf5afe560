/*
 * Shows a confirmation dialog for a contact's phone number, email or Facebook profile, chosen by
 * the integer dialogType (11, 12 or 13), along with a relation label and a four-column grid of
 * activities the user can switch on or off. newInstance builds the argument Bundle and sets
 * dialogType directly. onCreate reads the arguments that match that type, and onCreateDialog
 * inflates one layout, shows only that type's section and fills it. dialogType survives recreation
 * through onSaveInstanceState, while the contact data and activity list travel in the arguments.
 * The inner adapter edits the same activity list the dialog holds and keeps the "no share" notice
 * in step with it.
 */
package com.ixtevo.android.controlers.mycircle.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CountryCodeDialog;
import com.ixtevo.android.models.common.GeoInformation;
import com.ixtevo.android.models.common.Modules;
import com.ixtevo.android.models.mycircle.ActivityData;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;
import app.contact.dialog.CountryCodeListener;
import app.contact.dialog.ClearNumberClickListener;
import app.contact.dialog.DismissDialogClickListener;
import app.contact.dialog.ClearEmailClickListener;
import app.contact.dialog.SubmitClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConfirmNumberDialog extends DialogFragment {

    public static final String TAG = ConfirmNumberDialog.class.getSimpleName();

    /**
     * Every Bundle key is TAG followed by a fixed suffix, so this one is
     * "ConfirmNumberDialog_phone_number".
     */
    public static final String phoneNumberKey = CommonHelper.concatTwoStrings(TAG, "_phone_number");
    public static final String countryCodeKey = CommonHelper.concatTwoStrings(TAG, "_country_code");
    public static final String emailKey = CommonHelper.concatTwoStrings(TAG, "_email");
    public static final String fbIdKey = CommonHelper.concatTwoStrings(TAG, "_fb_id");
    public static final String fbNameKey = CommonHelper.concatTwoStrings(TAG, "_fb_name");
    public static final String fbImageKey = CommonHelper.concatTwoStrings(TAG, "_fb_image");
    public static final String famTypeKey = CommonHelper.concatTwoStrings(TAG, "_fam_type");
    public static final String modulesKey = CommonHelper.concatTwoStrings(TAG, "_modules");
    public static final String resendKey = CommonHelper.concatTwoStrings(TAG, "_resend");
    public static final String suggestionKey = CommonHelper.concatTwoStrings(TAG, "_suggestion");
    /**
     * Private, unlike the other keys, because dialogType is written only to the saved instance
     * state and never to the arguments.
     */
    private static final String dialogTypeKey = CommonHelper.concatTwoStrings(TAG, "_dialog_type");

    /**
     * These views and values are public, so the listener classes in the app.contact.dialog
     * package, which receive this fragment, can reach them; Java allows access from another
     * package only to public members.
     */
    public RecyclerView permissionsList;
    public TextView countryCodeTv;
    public EditText phoneNumberEt, emailEt;
    public TextView noShareTv;

    /**
     * Activity list read from the arguments; PermissionListAdapter receives this same reference,
     * so its toggles change these objects.
     */
    public ArrayList<ActivityData> activities;

    /**
     * Set only in newInstance and not stored in the arguments, so an instance the system recreates
     * from saved state has it null.
     */
    public contactSelectedListener contactListener;

    /**
     * dialogType selects the section: 11 is phone number, 12 is email and 13 is Facebook profile.
     * famType is passed to FamTypes.getFamRelation to produce the relation label.
     */
    public int dialogType, famType;

    public String phoneNumber, countryCode, email, fbId, fbName, fbImage;
    public boolean resend, suggestion;

    public interface contactSelectedListener {
        void onContactSelected(String contact);

        void onActivityDataChanged(ArrayList<ActivityData> activityDatas);
    }

    /**
     * Builds a phone-number dialog: dialogType is fixed at 11, and the number, country code,
     * family type and activity list go into the arguments. The cast needs activityData to be an
     * ArrayList or it throws ClassCastException; a null list is stored as null.
     */
    public static ConfirmNumberDialog newInstance(List<ActivityData> activityData, int famType, String phoneNumber, String countryCode, contactSelectedListener listener) {

        ConfirmNumberDialog dialog = new ConfirmNumberDialog();
        dialog.dialogType = 11;

        Bundle bundle = new Bundle();
        bundle.putString(phoneNumberKey, phoneNumber);
        bundle.putString(countryCodeKey, countryCode);
        bundle.putInt(famTypeKey, famType);
        bundle.putParcelableArrayList(modulesKey, (ArrayList<? extends Parcelable>) activityData);
        dialog.setArguments(bundle);
        dialog.contactListener = listener;
        return dialog;
    }

    /**
     * Returns true when at least one activity is allowed, and false for null, empty or
     * all-disallowed lists. The local flag starts true, is cleared at the first allowed item, and
     * the result is its negation. For [disallowed, allowed], the loop stops at index 1 and returns
     * true.
     */
    public final boolean hasAllowedActivity(ArrayList<ActivityData> activityData) {

        boolean hasAllowedActivity = true;
        if (null != activityData && activityData.size() > 0) {
            for (int i = 0; i < activityData.size(); i++) {
                if (activityData.get(i).isAllowed()) {
                    hasAllowedActivity = false;
                    break;
                }
            }
        }

        return !hasAllowedActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dialogType is restored before the arguments are read because the branch below depends on
        // it. A fragment the system recreates is built with the no-argument constructor, which
        // leaves the field at 0.
        if (null != savedInstanceState) {
            dialogType = savedInstanceState.getInt(dialogTypeKey, dialogType);
        }

        if (null != getArguments()) {

            // Only the fields for the current type are read; the others stay null or false.
            if (dialogType == 11) {

                phoneNumber = getArguments().getString(phoneNumberKey);
                countryCode = getArguments().getString(countryCodeKey);

            } else if (dialogType == 12) {

                email = getArguments().getString(emailKey);

            } else if (dialogType == 13) {

                fbId = getArguments().getString(fbIdKey);
                fbName = getArguments().getString(fbNameKey);
                fbImage = getArguments().getString(fbImageKey);
                resend = getArguments().getBoolean(resendKey);
                suggestion = getArguments().getBoolean(suggestionKey);
            }

            // Family type and activity list are read whatever the type.
            famType = getArguments().getInt(famTypeKey);
            activities = getArguments().getParcelableArrayList(modulesKey);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(dialogTypeKey, dialogType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        /* EmailLayout for editing email.
         * PhoneNumberLayout for editing phone number.
         * FBlayout for showing selected fb details. */

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_number, null);

        LinearLayout emailLayout = view.findViewById(R.id.emailLayout);
        LinearLayout phoneNumberLayout = view.findViewById(R.id.phoneNumberLayout);
        LinearLayout fbLayout = view.findViewById(R.id.fbLayout);

        TextView headingTv = view.findViewById(R.id.headingTv);

        /* Show only the layout that matches the dialog type. */
        if (dialogType == 11) {

            phoneNumberLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            fbLayout.setVisibility(View.GONE);

            headingTv.setText(getString(R.string.str_correct_number));

        } else if (dialogType == 12) {

            emailLayout.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.GONE);
            fbLayout.setVisibility(View.GONE);

            headingTv.setText(getString(R.string.str_correct_email));

        } else if (dialogType == 13) {

            fbLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.GONE);

            headingTv.setText(getString(R.string.str_correct_fb));
        }

        LinearLayout countryCodeLayout = view.findViewById(R.id.countryCodeLayout);

        permissionsList = view.findViewById(R.id.permissionsList);
        countryCodeTv = view.findViewById(R.id.countryCodeTv);
        phoneNumberEt = view.findViewById(R.id.phoneNumberEt);

        ImageView crossButtonNumber = view.findViewById(R.id.crossButtonNumber);

        emailEt = view.findViewById(R.id.emailEt);
        ImageView crossButtonEmail = view.findViewById(R.id.crossButtonEmail);

        GlideRoundImageView fbImageView = view.findViewById(R.id.fbImage);
        TextView fbNameTv = view.findViewById(R.id.fbNameTv);

        TextView sendButton = view.findViewById(R.id.sendButton);
        TextView cancelButton = view.findViewById(R.id.cancelButton);

        TextView relationTv = view.findViewById(R.id.relationTv);
        noShareTv = view.findViewById(R.id.noShareTv);
        // Relation label shown for every dialog type.
        relationTv.setText(FamTypes.getFamRelation(getActivity(), famType));

        ArrayList<ActivityData> activityData = activities;
        // The "no share" notice is visible only while no activity is allowed; the adapter's click
        // handler repeats this check after each toggle.
        if (hasAllowedActivity(activityData)) {
            noShareTv.setVisibility(View.GONE);
        } else {
            noShareTv.setVisibility(View.VISIBLE);
        }

        PermissionListAdapter permissionListAdapter = new PermissionListAdapter(activityData);

        // Four activity cells per row.
        permissionsList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        permissionsList.setAdapter(permissionListAdapter);

        if (dialogType == 11) {

            /* Without a given country code, look one up from the stored geo information. */
            if (countryCode == null) {

                String code = "880";// default country code
                // The builder starts with "+", so the final text is "+" followed by the found code
                // or the fallback code.
                StringBuilder codeBuilder = CommonHelper.startBuilderWithString("+");

                GeoInformation mGeoInformation = new GeoInformation();
                // Parses the stored geo information; its country_code is compared with
                // three-letter region codes below.
                mGeoInformation.setJson(BaseFragmentDagger_MembersInjector.getGeoInfoCode(getActivity(), ""));

                if (!UtilCommon.isNullOrBlank(mGeoInformation.country_code)) {

                    // This local shadows the field only inside this block, so the field stays null
                    // until the assignment after the lookup.
                    String countryCode = mGeoInformation.country_code;

                    String[] codes = getResources().getStringArray(R.array.CountryCodes);

                    for (String c : codes) {
                        // Each array entry is split at commas. parts[0] is taken as the dialling
                        // code and parts[1] as a region whose three-letter form from
                        // Locale.getISO3Country is matched. For example, an entry "44,GB" yields
                        // "GBR", and a geo code "GBR" makes the text "+44". A region with no
                        // three-letter form makes getISO3Country throw MissingResourceException.
                        String[] parts = c.split(",");
                        Locale locale = new Locale("en", parts[1]);
                        String iso3Code = locale.getISO3Country();
                        if (iso3Code.equals(countryCode)) {
                            code = parts[0];
                            // The first matching entry wins.
                            break;
                        }
                    }
                }

                /* If locale does not return any code, then put "880" as default. Thus dialog will be
                 * opened having code "+880" as default. */
                countryCode = codeBuilder.append(code).toString();
            }

            // countryCode now holds either the argument value or the looked-up "+code" text.
            countryCodeTv.setText(countryCode);
            phoneNumberEt.setText(phoneNumber);
            // Puts the cursor after the last digit; phoneNumber must be non-null here.
            phoneNumberEt.setSelection(phoneNumber.length());

            countryCodeLayout.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View view) {

                    // Opens the country code picker with a CountryCodeListener built around this
                    // dialog. The null check skips showing it when the fragment has no
                    // FragmentManager, meaning it is not attached.
                    DialogFragment dialog = CountryCodeDialog.newInstance(new CountryCodeListener(ConfirmNumberDialog.this));
                    if (getFragmentManager() != null) {
                        dialog.show(getFragmentManager(), null);
                    }
                }
            });

        } else if (dialogType == 12) {

            /* Show the email address with the cursor at its end. */
            emailEt.setText(email);
            // Same cursor placement as for the number; email must be non-null here.
            emailEt.setSelection(email.length());

        } else if (dialogType == 13) {

            fbNameTv.setText(fbName);

            // The image source depends on two flags. With resend, fbImage is treated as a local
            // file path. Otherwise, with suggestion the string is passed as is, and without it the
            // string is parsed as a Uri. Any blank fbImage falls back to the default profile
            // picture.
            if (!resend) {

                if (suggestion) {
                    if (!UtilCommon.isNullOrBlank(fbImage)) {
                        fbImageView.setImageBackground(fbImage);
                    } else {
                        fbImageView.setImageBackground(R.drawable.default_profilepic);
                    }
                } else {
                    if (!UtilCommon.isNullOrBlank(fbImage)) {
                        Uri uri = Uri.parse(fbImage);
                        fbImageView.setImageBackground(uri);
                    } else {
                        fbImageView.setImageBackground(R.drawable.default_profilepic);
                    }
                }

            } else {
                if (!UtilCommon.isNullOrBlank(fbImage)) {
                    File file = new File(fbImage);
                    fbImageView.setImageBackground(file);

                } else {
                    fbImageView.setImageBackground(R.drawable.default_profilepic);
                }
            }
        }

        // All four handlers are attached for every dialog type, even when the section they act on
        // is hidden.
        crossButtonNumber.setOnClickListener(new ClearNumberClickListener(this));

        crossButtonEmail.setOnClickListener(new ClearEmailClickListener(this));

        sendButton.setOnClickListener(new SubmitClickListener(this));

        cancelButton.setOnClickListener(new DismissDialogClickListener(this));

        // The inflated view becomes the AlertDialog's whole content; no builder buttons are set,
        // because send and cancel are views in the layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Runs after onCreateDialog, so getDialog() already returns the AlertDialog; tapping
        // outside it no longer dismisses it.
        getDialog().setCanceledOnTouchOutside(false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Grid adapter over the activity list. The list is not copied, so binding and toggling use the
     * same ActivityData objects the dialog holds.
     */
    public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.PermissionVH> {

        public ArrayList<ActivityData> activities;

        public PermissionListAdapter(ArrayList<ActivityData> activities) {
            this.activities = activities;
        }

        @NonNull
        @Override
        public PermissionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.permission_item_blue, parent, false);
            return new PermissionVH(parentView);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionVH holder, final int position) {
            final PermissionVH vh = holder;
            final ActivityData activity = activities.get(position);
            vh.imageView.setImageResource(activity.imageResource);

            // Allowed items show the localized module name and hide the add badge. Others show the
            // "add" text with the badge.
            if (activity.isAllowed()) {
                vh.addImageView.setVisibility(View.GONE);
                vh.textView.setText(Modules.getModuleNameLocale(getContext(), activity.getModuleID()));
            } else {
                vh.addImageView.setVisibility(View.VISIBLE);
                vh.textView.setText(getString(R.string.add_str));
            }
        }

        @Override
        public int getItemCount() {
            return activities.size();
        }

        public class PermissionVH extends RecyclerView.ViewHolder {

            public ImageView imageView, addImageView;
            public TextView textView;

            public PermissionVH(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.image);
                addImageView = itemView.findViewById(R.id.add_image);
                textView = itemView.findViewById(R.id.text);

                itemView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(View view) {

                        // getAdapterPosition is negative (NO_POSITION) while the holder has no
                        // valid position, for example during removal, and the tap is then ignored.
                        int pos = getAdapterPosition();
                        if (pos < 0) {
                            return;
                        }

                        ActivityData activity = activities.get(pos);
                        // Flips the allowed flag and updates this holder's views directly instead
                        // of rebinding through a notify call.
                        if (activity.isAllowed()) {
                            activity.setAllowed(false);
                            addImageView.setVisibility(View.VISIBLE);
                            textView.setText(getString(R.string.add_str));
                        } else {
                            activity.setAllowed(true);
                            addImageView.setVisibility(View.GONE);
                            textView.setText(Modules.getModuleNameLocale(getContext(), activity.getModuleID()));
                        }

                        // Rechecks the whole list after each toggle; for example, switching off
                        // the last allowed item makes the notice appear.
                        if (ConfirmNumberDialog.this.hasAllowedActivity(activities)) {
                            noShareTv.setVisibility(View.GONE);
                        } else {
                            noShareTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }
}
