/*
 * Shows the stored details of one profile: names, photos, relation or primary status, about text,
 * birth date, gender, latest height and weight in the chosen units, phone and email. onCreate
 * reads the profile id from the launch extras and needs a current profile in GlobalCache.
 * loadProfile then fetches the viewed profile from the local database, and bindProfile fills the
 * views from it. A local broadcast "com.update.local.profile" makes the screen reload and rebind.
 * The phone edit result sends that broadcast after saving. The options menu lets a dependent
 * profile be removed through a server request.
 */
package com.ixtevo.android.controlers.home;

import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.getCurrentLocale;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebug;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebugException;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logError;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logWarnException;
import static com.ixtevo.android.utilities.UtilCommon.isNullOrBlank;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.ProfileImageActivity;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.dal.DBHelperHeight;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperWeight;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.dalranex.HeightDataModel;
import com.ixtevo.android.models.dalranex.WeightDataModel;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.models.mycircle.TimeLineLogs;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import app.home.listeners.AccountAvatarClickListener;
import app.home.listeners.AccountInfoBackClickListener;
import app.home.listeners.DeleteProfileResponseListener;
import app.home.listeners.EditProfileClickListener;
import app.home.listeners.EmailEditClickListener;
import app.home.listeners.PhoneEditClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Class to display family member account details.
 */
public class AccountInfoActivity extends SupportActivity {
  /**
   * Used as the log tag and as the tag of the removal network request.
   */
  public static final String TAG = AccountInfoActivity.class.getSimpleName();

  /**
   * The profile being viewed; loadProfile replaces it on each reload and bindProfile reads only
   * from it.
   */
  public Profile profile;
  /**
   * Id of the signed-in profile; its settings choose the height and weight units shown.
   */
  public String currentProfileId;
  public GlideRoundImageView photoImage;
  public ImageView fbIcon;
  public TextView nameText, aboutText, relationText, genderText, dobText, mailText, phoneText, phoneTapText, mailTapText;
  public LinearLayout aboutMePanel, relationPanel, phonePanel, mailPanel;
  /**
   * Id of the profile to show, taken from the "ProfileToView" extra; null if the extra is absent.
   */
  public String profileId;
  /**
   * Only a true value lets onCreateOptionsMenu offer the removal menu.
   */
  public boolean fromLeftPanel = false;
  public LinearLayout primaryProfilePanel;
  public LinearLayout publicPanel;
  public GlideRoundImageView publicImage;
  public TextView publicNameText;
  public TextView editButton;
  public TextView weightText;
  public TextView heightText;

  /**
   * The extra keys set here must match the ones onCreate reads back.
   */
  public static void start(Context context, String ProfileToView, boolean FromLeftPanel) {
    Intent starter = new Intent(context, AccountInfoActivity.class);
    starter.putExtra("ProfileToView", ProfileToView);
    starter.putExtra("FromLeftPanel", FromLeftPanel);
    context.startActivity(starter);
  }

  /**
   * Enqueues a log event for the viewed profile only for the two event names matched below; any
   * other string does nothing. Exceptions, such as from a null profile, are logged and not thrown.
   */
  public final void logProfileEditEvent(String eventType) {
    try {
      switch (eventType) {
        case "PROFILE_PHONE_EDITED":
          LoggerService.enqueueLog(this, CircleLog.createEvent(profile.getProfileID(), "PROFILE_PHONE_EDITED"));
          break;

        case "PROFILE_EMAIL_EDITED":
          LoggerService.enqueueLog(this, CircleLog.createEvent(profile.getProfileID(), "PROFILE_EMAIL_EDITED"));
          break;
      }
    } catch (Exception ex) {
      logError(TAG, ex.toString());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Both result branches run only on RESULT_OK; a cancelled edit leaves the screen unchanged.
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == RESULT_OK) {
      if(requestCode == 156) {
        // Request 156 returns a phone number. It is saved to the signed-in profile from
        // GlobalCache, not to the viewed profile field, which the local variable below shadows.
        String mobile = data.getStringExtra("extra_phone_number");
        if (!isNullOrBlank(mobile)) {
          Profile currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
          if (currentProfile == null)
            return;
          Profile profile = new Profile();
          profile.setProfileID(currentProfile.getProfileID());
          profile.setPhone(mobile);
          final DBHelperLogin dbHelperLogin = new DBHelperLogin(this);
          try {
            // updateProfile returns a count; only a value above zero counts as a saved change and
            // goes on to sync and broadcast.
            long result = dbHelperLogin.updateProfile(profile);
            logDebug("result", result + "");
            if (result > 0) {
              String profileId = profile.getProfileID();
              Profile mobileProfile = new Profile();
              mobileProfile.setProfileID(profileId);
              TimeLineLogs dataPostCommand = new TimeLineLogs();
              dataPostCommand.TimeLineLogList = new ArrayList<>();
              TimeLineLog mobileTimeLineLog = new TimeLineLog();
              // One timeline entry with ActivityType 20 for the signed-in profile is queued as
              // "PostNotifyTimeLineChange" and a sync is started right away.
              mobileTimeLineLog.SourceProfileID = (mobileProfile.getProfileID());
              mobileTimeLineLog.ActivityType = 20;
              dataPostCommand.TimeLineLogList.add(mobileTimeLineLog);
              SyncManager syncManager = SyncManager.getInstance(this);
              syncManager.addToSyncTable("PostNotifyTimeLineChange", dataPostCommand.getJSon(), 1);
              syncManager.startSync();

              mobileProfile.setPhone(mobile);
              mobileProfile.setEncKey(currentProfile.getEncKey());
              mobileProfile.setRsaKeys(currentProfile.getRsaKeys());

              // The receiver registered in onCreate hears this broadcast, reloads the viewed
              // profile from the database and rebinds all views.
              Intent mIntent = new Intent("com.update.local.profile");
              //send broadcast
              LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);

            }
          } catch (Exception ex) {
            logDebugException(TAG, ex);
          }
        }
      } else if (requestCode == 166) {
        // Request 166 returns an avatar choice. Only the public name and image views change here,
        // with the image loaded from PUBLIC_IMAGE_URL followed by the returned photo id.
        String name = data.getStringExtra("AVATAR_NAME");
        String photoId = data.getStringExtra("AVATAR_IMAGE");
        publicNameText.setText(name);
        publicImage.setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + photoId));
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.account_info_layout);
    // FromLeftPanel is copied only when true, so a missing or false extra keeps the default of
    // false.
    if(getIntent().getExtras() != null) {
      if (getIntent().getExtras().getString("ProfileToView") != null)
        profileId = getIntent().getExtras().getString("ProfileToView");
      if (getIntent().getExtras().getBoolean("FromLeftPanel"))
        fromLeftPanel = getIntent().getExtras().getBoolean("FromLeftPanel");
    }
    if (GlobalCache.getInstance(this).getCurrentProfile() == null) {
      logDebug(TAG, "current profile null");
      finish();
    }
    else
      currentProfileId = GlobalCache.getInstance(this).getCurrentProfile().getProfileID();
    // When the profile can't be loaded, loadProfile has already called finish, and returning here
    // skips view setup so bindProfile never runs on a null profile.
    if(!loadProfile()) {
      return;
    }

    photoImage = (GlideRoundImageView) findViewById(R.id.image);
    photoImage.setBorder(255, Color.LTGRAY, UtilCommon.toPixels(this, 1f), 0);
    photoImage.setOnClickListener(new SingleTapClickListener() {
      @Override
      public void onTap(View v) {
        Intent intent = new Intent(AccountInfoActivity.this, ProfileImageActivity.class);
        intent.putExtra("ProfileImageActivity_profileId", profile.getProfileID());
        intent.putExtra("ProfileImageActivity_imagePath", profile.getProfilePhoto());
        intent.putExtra("ProfileImageActivity_changeLayoutEnabled", true);
        startActivity(intent);
      }
    });

    GlideRoundImageView fbImage = (GlideRoundImageView) findViewById(R.id.fbImage);
    fbIcon = (ImageView) findViewById(R.id.fbIcon);

    nameText = (TextView) findViewById(R.id.name);
    aboutText = (TextView) findViewById(R.id.about);
    relationText = (TextView) findViewById(R.id.relation);
    dobText = (TextView) findViewById(R.id.dob);
    genderText = (TextView) findViewById(R.id.gender);
    weightText = (TextView) findViewById(R.id.weight);
    heightText = (TextView) findViewById(R.id.height);
    phoneText = (TextView) findViewById(R.id.phone);
    mailText = (TextView) findViewById(R.id.mail);
    TextView fbText = (TextView) findViewById(R.id.fb);
    phoneTapText = (TextView) findViewById(R.id.phone_tap_tv);
    mailTapText = (TextView) findViewById(R.id.mail_tap_tv);
    TextView fbTapText = (TextView) findViewById(R.id.fb_tap_tv);

    primaryProfilePanel  = (LinearLayout) findViewById(R.id.primary_profile_panel);
    relationPanel  = (LinearLayout) findViewById(R.id.relation_panel);
    aboutMePanel  = (LinearLayout) findViewById(R.id.about_me_panel);
    LinearLayout DOBPanel  = (LinearLayout) findViewById(R.id.dob_panel);
    LinearLayout genderPanel  = (LinearLayout) findViewById(R.id.gender_panel);
    LinearLayout weightPanel  = (LinearLayout) findViewById(R.id.weight_panel);
    LinearLayout heightPanel  = (LinearLayout) findViewById(R.id.height_panel);
    publicImage  = (GlideRoundImageView) findViewById(R.id.publicImage);
    publicNameText  = (TextView) findViewById(R.id.public_name);
    editButton  = (TextView) findViewById(R.id.editButton);
    // Before Marshmallow the right-hand compound drawable (index 2) is tinted by hand. mutate()
    // keeps the color filter off other users of the same drawable resource.
    if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      Drawable drawable = editButton.getCompoundDrawables()[2];
      drawable.mutate();
      drawable.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_ATOP);
      editButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
    }
    editButton.setOnClickListener(new EditProfileClickListener(this));
    publicPanel  = (LinearLayout) findViewById(R.id.public_panel);
    publicPanel.setOnClickListener(new AccountAvatarClickListener(this));

    phonePanel  = (LinearLayout) findViewById(R.id.phone_panel);
    phonePanel.setOnClickListener(new PhoneEditClickListener(this));

    mailPanel  = (LinearLayout) findViewById(R.id.mail_panel);
    mailPanel.setOnClickListener(new EmailEditClickListener(this));

    Toolbar tb = (Toolbar) findViewById(R.id.toolbar);

    setSupportActionBar(tb);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Display Home in Actionbar
    }
    tb.setNavigationOnClickListener(new AccountInfoBackClickListener(this));
    tb.setCameraDistance(3f);
    // The back arrow is mutated before tinting for the same reason, and it is set only if the
    // resource loads.
    Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
    if (arrow != null) {
      arrow.mutate();
      arrow.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_IN);
      getSupportActionBar().setHomeAsUpIndicator(arrow);
    }

    // bindProfile writes to every view field found above, so it must come after all the lookups.
    // The update receiver is registered only after this first bind.
    bindProfile();

    //register broadcast for local profile update
    LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver, new IntentFilter("com.update.local.profile"));

    ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
    progressDialog.setMessage(getString(R.string.loding_msg_mobile_check));

  }

  /**
   * Returns true only when the database finds a profile for profileId. When none is found it shows
   * a toast, and on any exception it prints the trace; in both cases it finishes the activity and
   * returns false. Used by onCreate and by the update receiver.
   */
  public final boolean loadProfile () {
    DBHelperLogin login = new DBHelperLogin(this);
    try {
      profile = login.findProfile(profileId);
      if(profile == null){
        Toast.makeText(this,getString(R.string.action_profile_not_found), Toast.LENGTH_LONG).show();
        finish();
        return false;
      }

    } catch (Exception ex) {
      ex.printStackTrace();
      finish();
      return false;
    }
    return true;
  }

  /**
   * Needs a loaded profile and all view fields set. Each section picks a fallback text or a hidden
   * panel when its data is blank, so views from an earlier bind are always overwritten.
   */
  public final void bindProfile () {
    if (!isNullOrBlank(profile.getName())) {
      nameText.setText(profile.getName());
    } else {
      nameText.setText(getString(R.string.no_name));
    }

    // The public name prefers the plain name and falls back to the full name, which may itself be
    // blank.
    if (!isNullOrBlank(profile.getPlainName()))
      publicNameText.setText(profile.getPlainName());
    else
      publicNameText.setText(profile.getName());

    // Public image order: remote photo id URL, then local photo file, then a drawable made from
    // the name's text.
    if (!isNullOrBlank(profile.getPhotoID())) { // The public photo id takes precedence over the local profile photo.
      publicImage.setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + profile.getPhotoID()));
    } else if(!isNullOrBlank(profile.getProfilePhoto())) {
      publicImage.setImageBackground(new File(profile.getProfilePhoto()));
    } else {
      publicImage.setImageBackground(
          ImageUtils.createTextDrawable(this, profile.getName(), Constants.LOCAL_PROFILE_COLOR));
    }

    // The main photo never uses the remote id; it shows the local file or the text drawable.
    if(!isNullOrBlank(profile.getProfilePhoto())) {
      photoImage.setImageBackground(new File(profile.getProfilePhoto()));
    } else {
      photoImage.setImageBackground(ImageUtils.createTextDrawable(this, profile.getName(), Constants.LOCAL_PROFILE_COLOR));
    }

     /* Display the relationship only if it is a dependent profile*/
    if (profile.getProfileType() == 2) {
      // Profile type 2 always shows the primary panel without a database lookup. Each branch below
      // makes exactly one of the two panels visible.
      relationPanel.setVisibility(View.GONE);
      primaryProfilePanel.setVisibility(View.VISIBLE);
    } else {
      // Other types show the relation label only when a relation record exists with a value above
      // zero. A missing record, a zero value or a database error all fall back to the primary
      // panel.
      DBHelperDependentProfile dbHelperDependentProfile = new DBHelperDependentProfile(getApplicationContext());
      try {
        DependentProfileRelation dependentProfileRelation =
            dbHelperDependentProfile.getDependentProfileRelation(profile.getProfileID());
        if ((dependentProfileRelation != null) && (dependentProfileRelation.getRelation() > 0)) {
          relationText.setText(FamTypes.getFamRelation(this, dependentProfileRelation.getRelation()));
          relationPanel.setVisibility(View.VISIBLE);
          primaryProfilePanel.setVisibility(View.GONE);
        } else {
          relationPanel.setVisibility(View.GONE);
          primaryProfilePanel.setVisibility(View.VISIBLE);
        }
      } catch (Exception expDbHelperDependentProfile) {
        logDebugException("DependentProfileRelation", expDbHelperDependentProfile);
        relationPanel.setVisibility(View.GONE);
        primaryProfilePanel.setVisibility(View.VISIBLE);
      }
    }

    // The about me section is hidden when it is blank
    if (!isNullOrBlank(profile.getAboutMe())) {
      aboutMePanel.setVisibility(View.VISIBLE);
      aboutText.setText(profile.getAboutMe());
    } else {
      aboutMePanel.setVisibility(View.GONE);
    }

    // Date of birth section
    if(profile.getDOB() != null){
      // A null date or a blank formatted result shows the same placeholder string that is used for
      // missing height and weight.
      String dob = DateUtils.formatLocalized(profile.getDOB(), "Locale_MMM dd, yyyy");
      if(isNullOrBlank(dob)){
        dobText.setText(getString(R.string.contact_info_date_str));
      } else
        dobText.setText(dob);
    } else {
      dobText.setText(getString(R.string.contact_info_date_str));
    }

    // Gender.
    genderText.setText(Profile.getGenderString(profile.getSex()));

    // Only the height setting "1" keeps meters. Any other value, including a missing one, switches
    // to feet. Example: 1.75 stored becomes 1.75 × 3.2808 = 5.7414 and shows as "5.74" plus the
    // feet unit, as decimal feet.
    boolean isMetric = true;
    String unitType = getString(R.string.unit_meter);
    String height_unit = AppSetting.getSettingsValue(this, currentProfileId, "SETTINGS_KEY_HEIGHT");
    if ("1".equals(height_unit)) {
    } else {
      isMetric = false;
      unitType = getString(R.string.unit_ft);
    }

    DBHelperHeight dbHelperHeight = new DBHelperHeight(getApplicationContext());
    // Only the first entry returned is used. An empty list, or a value of zero or less, shows the
    // placeholder.
    ArrayList<HeightDataModel> heightArrayList = (ArrayList<HeightDataModel>) dbHelperHeight.getHeightHistory(profile.getProfileID(), 1);
    if(!heightArrayList.isEmpty()){
      float height_value = heightArrayList.get(0).height;
      if (isMetric) {
        if (height_value > 0)
          heightText.setText(String.format(getCurrentLocale(), "%.02f", height_value) + " " + unitType);
        else
          heightText.setText(getString(R.string.contact_info_date_str));
      } else {
        height_value = height_value * 3.2808f;
        if (height_value > 0)
          heightText.setText(String.format(getCurrentLocale(), "%.02f", height_value) + " " + unitType);
        else
          heightText.setText(getString(R.string.contact_info_date_str));
      }
    } else {
      heightText.setText(getString(R.string.contact_info_date_str));
    }

    // For weight, "0" keeps kilograms and any other value, including a missing one, switches to
    // pounds, so the metric values differ from the height setting. Example: 70 kg / 0.453592 =
    // 154.32 lb.
    isMetric = true;
    unitType = getString(R.string.unit_weight_kg);
    String weight_unit = AppSetting.getSettingsValue(this, currentProfileId, "SETTINGS_KEY_WEIGHT");
    if ("0".equals(weight_unit)) {
    } else {
      isMetric = false;
      unitType = getString(R.string.unit_weight_lb);
    }

    // Weight section.
    DBHelperWeight dbHelperWeight = new DBHelperWeight(getApplicationContext());
    // As with height, only the first entry is shown, formatted to two decimals in the current
    // locale.
    ArrayList<WeightDataModel> weightArrayList = (ArrayList<WeightDataModel>) dbHelperWeight.getWeights(profile.getProfileID(), 1);
    if (!weightArrayList.isEmpty()) {
      float weight_value = weightArrayList.get(0).weight;
      if (isMetric) {
        if (weight_value > 0)
          weightText.setText(String.format(getCurrentLocale(), "%.02f", weight_value) + " " + unitType);
        else
          weightText.setText(getString(R.string.contact_info_date_str));
      } else {
        weight_value = weight_value / 0.453592f;
        if (weight_value > 0)
          weightText.setText(String.format(getCurrentLocale(), "%.02f", weight_value) + " " + unitType);
        else
          weightText.setText(getString(R.string.contact_info_date_str));
      }
    } else {
      weightText.setText(getString(R.string.contact_info_date_str));
    }

    // Phone section
    if(!isNullOrBlank(profile.getPhone())) {
      // The tap label reads modify when a value exists and add when it doesn't. The same panels
      // open the phone and email editors set up in onCreate.
      phoneText.setText(profile.getPhone());
      phoneTapText.setText(getString(R.string.acc_modify_str));
    }
    else {
      phoneText.setText(getString(R.string.acc_no_phone_str));
      phoneTapText.setText(getString(R.string.acc_add_str));
    }

    // Mail section
    if(!isNullOrBlank(profile.getEmail())){
      mailText.setText(profile.getEmail());
      mailTapText.setText(getString(R.string.acc_modify_str));
    }
    else {
      mailText.setText(getString(R.string.acc_no_mail_str));
      mailTapText.setText(getString(R.string.acc_add_str));
    }


  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The removal menu appears only for a loaded profile that is not type 2 and was opened from
    // the left panel; every other case returns false and shows no menu.
    if(profile == null) {
      return false;
    }
    else if (profile.getProfileType() == 2 || !fromLeftPanel) {
      return false;
    } else {
      MenuInflater menuInflater = getMenuInflater();
      menuInflater.inflate(R.menu.menu_dependent_profile_acc_info, menu);
      return true;
    }
  }

  /**
   * Rebinds only if the reload succeeds; on failure loadProfile has already finished the activity.
   */
  public BroadcastReceiver profileUpdateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if(loadProfile())
        bindProfile();
    }
  };

  @Override
  public void onDestroy() {
    // Unregisters the receiver registered in onCreate, so broadcasts no longer reach a destroyed
    // activity.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUpdateReceiver);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Removal asks for confirmation first; nothing is sent unless the positive button is pressed.
    if (id == R.id.action_remove) {
      CustomConfirmDialog confirmDialog = new CustomConfirmDialog();
      CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {
        @Override
        public void onPositiveClick() {
          final ProgressDialog dialog = new ProgressDialog(AccountInfoActivity.this);
          dialog.setMessage(getString(R.string.str_please_wait));
          dialog.setIndeterminate(true);
          dialog.show();
          // The relation sent names the viewed profile as the dependent and the signed-in profile
          // as both sender and primary. This assumes GlobalCache still holds a current profile.
          DependentProfileRelation dependentProfileRelation = new DependentProfileRelation();
          dependentProfileRelation.setDependentProfileID(profile.getProfileID());
          dependentProfileRelation.setSenderProfileID(GlobalCache.getInstance(AccountInfoActivity.this).getCurrentProfile().getProfileID());
          dependentProfileRelation.setPrimaryProfileID(GlobalCache.getInstance(AccountInfoActivity.this).getCurrentProfile().getProfileID());
          String dependentProfileRelationjSon = dependentProfileRelation.getJSon();
          logDebug(TAG, " remove dependent profile json @" + dependentProfileRelationjSon);
          VolleyRequestManager requestManager = VolleyRequestManager.getInstance(AccountInfoActivity.this);
          // DeleteProfileResponseListener receives the progress dialog and the relation, so
          // handling a success, including closing the dialog, rests with it.
          JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
              "api/DependentProfile/DeleteDependentProfile",
              dependentProfileRelationjSon,
              new DeleteProfileResponseListener(AccountInfoActivity.this, dialog, dependentProfileRelation));
          // The manager and builder are linked to each other before build().
          requestManager.requestBuilder = requestBuilder;
          requestBuilder.requestManager = requestManager;
          // On a network error the user sees a toast, the error is logged and the progress dialog
          // is closed so the screen is not left blocked.
          requestBuilder.errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                  super.onErrorResponse(error);
                  Toast.makeText(AccountInfoActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                  logWarnException(TAG, error);
                  dialog.dismiss();
                }
              };
          requestBuilder.tag = TAG;
          // build() creates the request, so it must run before the request is queued.
          requestBuilder.build();
          requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
          // Widgets are refreshed right after queueing, without waiting for the server's answer.
          MedWidgetsConstants.updateWidgets(AccountInfoActivity.this);
        }

        @Override
        public void onNegativeClick() {
          // Do nothing
        }
      };
      String title = getString(R.string.dialog_confirm);
      String description = getString(R.string.remove_profile_ack);
      String yesText = getString(R.string.str_yes);
      String noText = getString(R.string.str_no);
      confirmDialog.buttonListener = buttonListener;
      confirmDialog.title = title;
      confirmDialog.description = description;
      confirmDialog.yesText = yesText;
      confirmDialog.noText = noText;
      // Cancelable lets the user dismiss the dialog without choosing, which has the same effect as
      // the negative button.
      confirmDialog.themeType = 1;
      confirmDialog.setCancelable(true);
      confirmDialog.show(getSupportFragmentManager(), null);
      return true;
    }
    // All other items, including the home arrow, go to the default handling.
    return super.onOptionsItemSelected(item);
  }
}
