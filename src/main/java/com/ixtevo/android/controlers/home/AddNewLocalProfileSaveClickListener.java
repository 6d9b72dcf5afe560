/*
 * Validates the form when save is tapped and starts the save. It copies name, about text, relation
 * and gender into the activity, rejects a missing gender, converts weight and height to kilograms
 * and meters, and requires a name. It then looks for a Profile row already stored under the
 * activity's sensitive id. If one exists with a public key, it is saved directly through
 * saveLocalProfile and the screen closes; otherwise a key request is sent, and its response or
 * error ends in AddNewLocalProfileKeysListener. Every rejection shows a toast and leaves the
 * screen open.
 */
package com.ixtevo.android.controlers.home;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.ProfileKeys;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.managers.LocalProfileKeysErrorListener;
import com.ixtevo.android.utilities.managers.LocalProfileKeysResponseListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import java.util.Calendar;

public class AddNewLocalProfileSaveClickListener
implements View.OnClickListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileSaveClickListener(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    @Override
    public void onClick(View view) {
        AddNewLocalProfileActivity activity = this.activity;
        boolean isInputsValid = false;

        activity.profileName = activity.firstNameEdit.getText().toString().trim();
        activity.aboutMe = activity.aboutEdit.getText().toString().trim();

        activity.relationType = BaseFragmentDagger_MembersInjector.getRelationIdAt(activity.relations,
                activity.relationSpinner.getSelectedItemPosition());

        int genderSpinnerValue = activity.genderSpinner.getSelectedItemPosition();

        // Spinner positions 1 to 3 map to the same sex values and the placeholder at position 0
        // maps to 0; any other position, including -1 when nothing is selected, becomes 3.
        if (genderSpinnerValue == 0)
            activity.sex = 0;
        else if (genderSpinnerValue == 1)
            activity.sex = 1;
        else if (genderSpinnerValue == 2)
            activity.sex = 2;
        else
            activity.sex = 3;

        if (activity.sex == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.mycircle_profile_add_gender),
                    Toast.LENGTH_SHORT).show();
        } else {
            // An empty date field leaves dateOfBirth as it was, which is null unless set before;
            // when there is text but no calendar, the current time is used.
            if (!activity.dateOfBirthEdit.getText().toString().isEmpty()) {

                if (activity.birthCalendar == null) {
                    activity.birthCalendar = Calendar.getInstance();
                }

                // birthCalendar is formatted and parsed back with the same pattern to produce
                // dateOfBirth.
                String date = DateUtils.formatDate(activity.birthCalendar.getTime(),
                        "Default_yyyy-MM-dd HH:mm:ss");
                activity.dateOfBirth = DateUtils.parseDate(
                        date, "Default_yyyy-MM-dd HH:mm:ss");

            }

            // A blank weight becomes 0, which saveLocalProfile skips; for example, 150 typed with
            // a pound setting becomes 150 × 0.453592 ≈ 68.04 kg.
            if (activity.weightEdit.getText().toString().isEmpty())
                activity.weight = 0;
            else {
                try {
                    activity.weight = Float.parseFloat(activity.weightEdit.getText().toString());
                    if (!activity.weightUnit.equals("0")) // entered in pounds, convert to kg
                    {
                        activity.weight = activity.weight * 0.453592f;
                    }
                } catch (NumberFormatException ex) {
                    // Unparsable input stops the whole save after a toast, before the name is
                    // checked.
                    BaseFragmentDagger_MembersInjector.logError("Weight", ex.getMessage());
                    Toast.makeText(activity,
                            activity.getString(R.string.valid_number_weight_sug), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if (activity.heightEdit.getText().toString().isEmpty())
                activity.height = 0;
            else {
                try {
                    activity.height = Float.parseFloat(activity.heightEdit.getText().toString());
                    // Heights in a non-"1" unit are divided by 3.2808; for example, 6 becomes
                    // about 1.829.
                    if (!activity.heightUnit.equals("1")) {
                        activity.height = activity.height / 3.2808f;
                    }
                } catch (NumberFormatException ex) {
                    BaseFragmentDagger_MembersInjector.logError("Height", ex.getMessage());
                    Toast.makeText(activity,
                            activity.getString(R.string.valid_number_height_sug), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // The name is checked only after both numbers parse, so an empty name together with a
            // bad weight reports the weight first.
            if (activity.profileName.isEmpty()) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.mycircle_profile_add_name),
                        Toast.LENGTH_SHORT).show();
            } else {

                // Repeated taps do not show the dialog twice; it stays up until a branch below or
                // the keys listener dismisses it.
                if (!activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }

                // look up a profile already stored under the new sensitive id
                DBHelperLogin loginDbHelper = activity.loginDbHelper;
                String sensitiveID = activity.newProfile.getSensitiveID();
                Profile invitedProfile = null;
                // The lookup runs only if openDatabase succeeds, otherwise invitedProfile stays
                // null and the key request branch runs; the cursor is closed in finally whether or
                // not the read throws.
                if (loginDbHelper.openDatabase("readableDB")) {
                    Cursor cursor = null;
                    try {
                        cursor = loginDbHelper.db.query("Profile", loginDbHelper.getProfileColumns(), "SensitiveID=?",
                                new String[]{sensitiveID}, null, null, null);
                        if (cursor.moveToFirst()) {
                            invitedProfile = loginDbHelper.readProfile(cursor);
                        }
                    } catch (Exception ex) {
                        BaseFragmentDagger_MembersInjector.logHandledException("DBHelperLogin", ex);
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }

                // A matching row without a public key is treated like no row and falls through to
                // the key request.
                if (invitedProfile != null && invitedProfile.getProfilePublicKey() != null) {
                    try {

                        DependentProfileRelation dependentProfileRelation =
                                activity.dependentProfileDbHelper.getDependentProfileRelation(invitedProfile.getProfileID());

                        // When no relation is stored, saveLocalProfile is skipped, but the screen
                        // still closes below.
                        if (dependentProfileRelation != null)
                            activity.saveLocalProfile(invitedProfile, dependentProfileRelation, activity.height, activity.weight);

                    } catch (Exception ex) {
                        BaseFragmentDagger_MembersInjector.logException(AddNewLocalProfileActivity.logTag, ex);
                        activity.progressDialog.dismiss();
                        return;
                    }

                    activity.progressDialog.dismiss();
                    activity.finish();
                } else {
                    // request the keys of the new profile from the server
                    AddNewLocalProfileKeysListener listener = new AddNewLocalProfileKeysListener(activity);
                    // The request carries only the sensitive id, with hasPublicKey false and
                    // status 1, serialized as JSON for the GetKeysOfAProfile endpoint.
                    ProfileKeys keys = new ProfileKeys();
                    keys.setSensitiveID(activity.newProfile.getSensitiveID());
                    keys.setHasPublicKey(false);
                    keys.setStatus(1);
                    String jSon = keys.getJSon();
                    BaseFragmentDagger_MembersInjector.logDebug("UserConfidentialAPIManager",
                            " request get keys of a profile @" + jSon);
                    VolleyRequestManager manager = VolleyRequestManager.getInstance(activity);
                    LocalProfileKeysResponseListener responseListener = new LocalProfileKeysResponseListener(listener);
                    JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                            "api/ProfileKeys/GetKeysOfAProfile", jSon, responseListener);
                    // Manager and builder are linked both ways before build, and the response and
                    // error listeners both wrap the same keys listener, so every outcome arrives
                    // in onKeysResponse.
                    manager.requestBuilder = builder;
                    builder.requestManager = manager;
                    builder.errorListener = new LocalProfileKeysErrorListener(listener);
                    builder.serverUrl = Constants.PROFILE_LOCKER_SERVER;
                    builder.tag = AddNewLocalProfileActivity.logTag;
                    builder.build();
                    builder.requestManager.addToRequestQueue(builder.request);
                }

                // isInputsValid means the inputs passed, not that the save finished; in the key
                // request branch the success log below is written before any response arrives.
                isInputsValid = true;
            }
        }

        if (isInputsValid) {
            BaseFragmentDagger_MembersInjector.logDebug(AddNewLocalProfileActivity.logTag, "Saving Profile was successful");
            ViewUtilities.hideKeyboard(this.activity);
        }
    }
}
