/*
 * Completes the new-profile save once the server returns keys for the sensitive id. On success it
 * builds a Profile from those keys and the form values the save listener left on the activity. It
 * gives the profile an encryption key sealed with its public key, moves any picked photo into
 * profile storage, and links the profile to the signed-in user through a DependentProfileRelation.
 * The two local inserts decide whether the activity finishes, and saveLocalProfile is called only
 * after both succeed. Network and server failures dismiss the progress dialog and show a toast.
 */
package com.ixtevo.android.controlers.home;

import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.ProfileKeys;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIListener;

import java.util.Locale;

public class AddNewLocalProfileKeysListener
implements UserConfidentialAPIListener {
    public final AddNewLocalProfileActivity activity;

    public AddNewLocalProfileKeysListener(AddNewLocalProfileActivity addNewLocalProfileActivity) {
        this.activity = addNewLocalProfileActivity;
    }

    /**
     * Status 0 is handled as success, 2 as a network error, and 1 as a server error whose code and
     * message are logged; any other status returns without dismissing the progress dialog.
     */
    public void onKeysResponse(int responseStatus, ProfileKeys keys) {
        if (responseStatus == 0) {
            Profile profile = new Profile();
            profile.setSensitiveID(keys.getSensitiveID());
            profile.setProfileID(keys.getProfileID());
            profile.setName(this.activity.profileName);
            profile.setSex(this.activity.sex);
            profile.setDOB(this.activity.dateOfBirth);
            profile.setAboutMe(this.activity.aboutMe);
            profile.setPublicKey(keys.getPublicKey());

            boolean encryptSensitiveData = false;
            // The same false flag is passed to insertProfile below.
            profile.setRsaKeys(keys, encryptSensitiveData);

            profile.setProfileType(1);

            try {
                // A freshly generated key is stored encrypted with the profile's public key, and
                // saveLocalProfile later decrypts it with the private key; if encryption throws,
                // the failure is only logged and the save goes on without a key set here.
                profile.setEncKey(CryptoUtil.encryptWithPublicKey(profile.getProfilePublicKey(), CryptoUtil.generateKey()));
            } catch (Exception ex) {
                BaseFragmentDagger_MembersInjector.logException(AddNewLocalProfileActivity.logTag, ex);
            }

            if (!UtilCommon.isNullOrEmpty(this.activity.thumbPath)) {
                // The thumbnail is copied under the new profile id, and thumbPath is overwritten
                // with the stored file's absolute path, so the profile records the stored copy
                // rather than the capture thumbnail.
                this.activity.thumbPath = AppFileManager.getInstance(this.activity)
                        .saveProfileImage(profile.getProfileID(), this.activity.thumbPath).getAbsolutePath();
                if (!UtilCommon.isNullOrEmpty(this.activity.thumbPath)) {
                    profile.setProfilePhoto(this.activity.thumbPath);
                }
            }

            profile.setCreateDate(DateUtils.getCurrentDate());

            DependentProfileRelation dependentProfileRelation = new DependentProfileRelation();
            // The new profile is the dependent; the signed-in user fills the primary, creator and
            // sender roles, and relationType comes from the relation spinner.
            dependentProfileRelation.setDependentProfileID(profile.getProfileID());
            dependentProfileRelation.setPrimaryProfileID(this.activity.currentProfile.getProfileID());
            dependentProfileRelation.setCreatorProfileID(this.activity.currentProfile.getProfileID());
            dependentProfileRelation.setSenderProfileID(this.activity.currentProfile.getProfileID());
            dependentProfileRelation.setRelation(this.activity.relationType);
            dependentProfileRelation.setOwnershipType(2);

            // The relation is inserted only after the profile row exists, and queued for the cloud
            // only when both inserts return a positive row id. Insert exceptions are logged; the
            // screen closes only when both inserts succeed, otherwise a toast is shown.
            long rowId = 0;
            try {
                rowId = this.activity.loginDbHelper.insertProfile(profile, encryptSensitiveData);
            } catch (Exception ex) {
                // on failure no profile is saved
                BaseFragmentDagger_MembersInjector.logException(AddNewLocalProfileActivity.logTag, ex);
            }

            boolean saved = false;
            if (rowId > 0) {
                long relationRowId = 0;
                try {
                    relationRowId = this.activity.dependentProfileDbHelper.insertDependentProfileRelation(dependentProfileRelation);
                } catch (Exception ex) {
                    // on failure no relation is saved
                    BaseFragmentDagger_MembersInjector.logException(AddNewLocalProfileActivity.logTag, ex);
                }

                if (relationRowId > 0) {
                    // saved locally, now queue it for the cloud
                    this.activity.saveLocalProfile(profile, dependentProfileRelation, this.activity.height, this.activity.weight);
                    saved = true;
                }
            }
            // The dialog is dismissed on both outcomes; a failed save keeps the screen open with
            // the form unchanged so the user can retry.
            this.activity.progressDialog.dismiss();
            if (saved) {
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show();
            }
        } else if (responseStatus == 2) {
            Toast.makeText(this.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            this.activity.progressDialog.dismiss();
        } else if (responseStatus == 1) {
            this.activity.progressDialog.dismiss();
            BaseFragmentDagger_MembersInjector.logDebug(AddNewLocalProfileActivity.logTag,
                    String.format(Locale.ENGLISH, "Response code: %d :: Message: %s",
                            keys.getResponseCode(), keys.getMessage()));
            Toast.makeText(this.activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show();
        }
    }
}
