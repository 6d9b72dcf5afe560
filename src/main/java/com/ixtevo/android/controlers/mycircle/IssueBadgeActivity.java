/*
 * Shows a screen for sending a badge, described by a FeedContent, to a FamProfile, and posts the
 * request to the server. launch packs both objects into the intent. onCreate reads them back,
 * derives a theme color from the content's background, and fills the header, images and
 * description field. onClick either sends the typed description or, when it is blank, asks for one
 * in a dialog; both paths escape the text and call issueBadge, which builds a JSON body by hand
 * and queues a Volley request tagged with TAG. The response listener reports the outcome and, on
 * success, caches the content through AppIntentService and closes the screen, while onDestroy
 * cancels requests carrying that tag.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.util.CommonHelper;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.databinding.ActivityIssueBadgeBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.services.AppIntentService;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import java.io.File;
import java.util.ArrayList;

public class IssueBadgeActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = IssueBadgeActivity.class.getSimpleName();

    /**
     * Intent keys are TAG joined with a suffix; launch writes them and onCreate reads them back,
     * so both sides must use these constants.
     */
    public static final String EXTRA_FAM_PROFILE = CommonHelper.concatTwoStrings(TAG, "famProfile");
    public static final String EXTRA_FEED_CONTENT = CommonHelper.concatTwoStrings(TAG, "storeItem");

    public ActivityIssueBadgeBinding binding;

    /**
     * Read from the max_length integer resource in onCreate; showRemainingCount and the main
     * field's text watcher both measure against it.
     */
    public int maxDescriptionLength;
    /**
     * Parsed from the feed content's background color, or LTGRAY when that is missing or
     * unparsable; it colors the status bar and the dialog's text and send button.
     */
    public int themeColor;
    public FamProfile famProfile;
    public ProgressDialog progressDialog;
    public FeedContent feedContent;
    public static void launch(
            Context from,
            FamProfile famProfile,
            FeedContent feedContent) {
        Intent intent = new Intent(from, IssueBadgeActivity.class);
        intent.putExtra(EXTRA_FAM_PROFILE, famProfile);
        // The cast picks the putExtra overload that takes a Parcelable, matching
        // getParcelableExtra in onCreate.
        intent.putExtra(EXTRA_FEED_CONTENT, (Parcelable) feedContent);
        from.startActivity(intent);
    }

    /**
     * Sends the badge request. description is placed verbatim between JSON quotes, so callers must
     * escape it first; both callers in onClick do. The progress dialog shown here is dismissed by
     * the listener whatever the status.
     */
    public final void issueBadge(final String description) {
        // Local copies keep the listener and the JSON body tied to the values current when the
        // send started.
        final FamProfile dFamProfile = famProfile;
        final FeedContent dKudos = feedContent;

        progressDialog.show();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(int requestStatus, Common response) {

                // Status 0 counts as success: log the event, confirm, hand the badge to
                // AppIntentService for caching, then close the screen.
                if (requestStatus == 0) {
                    Profile userProfile = GlobalCache.getInstance(IssueBadgeActivity.this).getCurrentProfile();

                    LoggerService.enqueueLog(IssueBadgeActivity.this, CircleLog.createEvent(userProfile == null ? "" : userProfile.getProfileID(), "FAM_PROFILE_REWARD_BADGE_SENT"));
                    Toast.makeText(IssueBadgeActivity.this, R.string.sent, Toast.LENGTH_SHORT).show();
                    // A failure to start the caching service is only logged, so finish still runs
                    // and the badge still counts as sent.
                    try {
                        Intent intent = new Intent(IssueBadgeActivity.this, AppIntentService.class);
                        intent.setAction(AppIntentService.ACTION_SAVE_KUDOS_TO_CACHE);
                        intent.putExtra(AppIntentService.PARAM_KUDOS, (Parcelable) dKudos);
                        IssueBadgeActivity.this.startService(intent);
                    } catch (Exception e) {
                        BaseFragmentDagger_MembersInjector.logException(AppIntentService.TAG, e);
                    }
                    finish();
                } else if (requestStatus == 2) {
                    Toast.makeText(IssueBadgeActivity.this, R.string.str_connect_to_internet, Toast.LENGTH_SHORT).show();
                } else if (requestStatus == 1) {
                    if (response.getResponseCode() == 53) {
                        Toast.makeText(IssueBadgeActivity.this, R.string.insufficient_balance, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(IssueBadgeActivity.this, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show();
                    }
                }

                // Reached for every status, so the dialog shown before sending is closed even
                // after finish on success.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        // IssuerID takes the fam profile's ProfileID and ProfileID takes its FamID, as the body
        // below writes them.
        String storeItemId = dFamProfile.ProfileID;
        String storeId = dFamProfile.FamID;

        StringBuilder builder = new StringBuilder();
        builder.append("{\n");
        builder.append("    \"ID\": \"").append(dKudos.ID).append("\",\n");

        // Each optional id is written as JSON null when blank, otherwise as a quoted string; for
        // example a blank ConfigID yields "ConfigID":null and ConfigID abc yields "ConfigID":
        // "abc".
        builder.append("    \"ConfigID\":");
        if (UtilCommon.isNullOrBlank(dKudos.ConfigID)) {
            builder.append("null,\n");
        } else {
            builder.append(" \"").append(dKudos.ConfigID).append("\",\n");
        }

        builder.append("    \"IssuerID\":");
        if (UtilCommon.isNullOrBlank(storeItemId)) {
            builder.append("null,\n");
        } else {
            builder.append(" \"").append(storeItemId).append("\",\n");
        }

        builder.append("    \"ProfileID\":");
        if (UtilCommon.isNullOrBlank(storeId)) {
            builder.append("null,\n");
        } else {
            builder.append(" \"").append(storeId).append("\",\n");
        }

        // IssuerRelation is always quoted, whatever getReverseFamType returns.
        builder.append("    \"IssuerRelation\": \"").append(famProfile.getReverseFamType()).append("\",\n");

        // A blank description is sent as an empty string rather than null, so the field is always
        // present.
        if (UtilCommon.isNullOrBlank(description)) {
            builder.append("    \"CustomDescription\": \"").append("").append("\"\n");
        } else {
            builder.append("    \"CustomDescription\": \"").append(description).append("\"\n");
        }
        // Client parameters from ServerCallHelper are appended directly after the
        // CustomDescription line, before the closing brace.
        builder.append(ServerCallHelper.getClientParams());
        builder.append("}");
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "issueStoreItem request: " + builder.toString());
        VolleyRequestManager instance = VolleyRequestManager.getInstance(IssueBadgeActivity.this);
        // Both the success responder and the error listener wrap the same listener, so every
        // outcome ends in onResponse and dismisses the progress dialog.
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(
                instance.appContext,
                "api/ActivityTrackingController/IssueBadgeToPeople",
                builder.toString(),
                new ServerCallHelper.BaseJsonReponser(listener));
        // The manager and the builder are linked both ways before buildRequest, and the request is
        // queued only after it has been built.
        instance.jsonRequestBuilder = requestBuilder;
        requestBuilder.requestManager = instance;
        requestBuilder.errorListener = new ServerCallHelper.BaseErrorListener(listener);
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        // The tag lets onDestroy cancel this request with cancelAll(TAG).
        requestBuilder.tag = TAG;
        requestBuilder.buildRequest();
        requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
    }

    public final void showRemainingCount(TextView tv, int len) {
        // Shows remaining characters out of the maximum, clamped at zero; if the maximum were 100,
        // a length of 30 shows 70 of 100 and a length of 120 shows 0 of 100.
        tv.setText(getString(R.string.number_by_number, len < maxDescriptionLength ? (maxDescriptionLength - len) : 0, maxDescriptionLength));
    }

    /**
     * Set to false for each new dialog and to true once the send button's listener is installed,
     * so later onShow calls do not install it again.
     */
    public boolean dialogListenerAttached;

    /**
     * Walks the view tree recursively and gives every view except EditTexts a touch listener that
     * hides the keyboard. Returning false leaves the touch unconsumed, so buttons and other views
     * still get it. EditTexts are skipped so that tapping a field does not close its own keyboard.
     */
    public final void attachHideKeyboardListener(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    ViewUtilities.hideKeyboard(IssueBadgeActivity.this);
                    return false;
                }
            });
        }
        // A ViewGroup is not an EditText, so the container itself gets the listener before its
        // children are visited.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideKeyboardListener(innerView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.closeButton.getId()) {
            onBackPressed();
        } else if (view.getId() == binding.issueBadgeButton.getId()) {
            final String storeItemDescription = binding.descriptionEditText.getText().toString();
            // With a blank description the badge is not sent yet; a dialog asks for one and sends
            // only when the user enters non-blank text.
            if (UtilCommon.isNullOrBlank(storeItemDescription)) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.why_are_you_giving_this_badge);
                View dialogView = getLayoutInflater().inflate(R.layout.give_description_view, null, false);
                EditText repsTxt = dialogView.findViewById(R.id.descriptionEditText);
                // The dialog field caps input at 150 characters, while its counter is computed
                // against maxDescriptionLength from the resource.
                repsTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
                repsTxt.setTextColor(themeColor);
                TextView tv = dialogView.findViewById(R.id.remainsCountTextView);
                showRemainingCount(tv, 0);
                repsTxt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        showRemainingCount(tv, repsTxt.length());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // A positive button must exist for getButton to return it in onShow; its real
                // click handling is replaced there.
                dialog.setPositiveButton(R.string.str_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Do nothing here. Following code to keep dialog open is at onShowListener
                    }
                });

                dialog.setView(dialogView);

                dialogListenerAttached = false;
                // Replacing the button's click listener after show keeps the dialog open on a
                // blank entry, because the builder's default handling would dismiss it after any
                // click.
                final AlertDialog v = dialog.create();
                v.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button b = v.getButton(AlertDialog.BUTTON_POSITIVE);
                        b.setTextColor(themeColor);
                        if (!dialogListenerAttached) {
                            b.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String description = repsTxt.getText().toString();
                                    if (!UtilCommon.isNullOrBlank(description)) {
                                        v.dismiss();
                                        // Backslashes are doubled first so the backslashes added
                                        // for quotes are not doubled again; for example a"b\c
                                        // becomes a\"b\\c.
                                        issueBadge(description.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'"));
                                    }
                                }
                            });
                            dialogListenerAttached = true;
                        }
                    }
                });

                v.show();
            } else {
                // Logs the badge event with the receiver's profile id, or an empty id when there
                // is no fam profile.
                LoggerService.enqueueLog(this, CircleLog.createEvent(famProfile != null ? famProfile.getProfileID() : "", "FAM_PROFILE_REWARD_BADGE"));

                // Escape the description before it is placed inside the JSON request body
                String description = storeItemDescription.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'");
                issueBadge(description);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        famProfile = getIntent().getParcelableExtra(EXTRA_FAM_PROFILE);
        feedContent = getIntent().getParcelableExtra(EXTRA_FEED_CONTENT);

        int color = Color.LTGRAY;
        // A missing TittleBackground or an unparsable color string throws here; the exception is
        // logged and the color stays LTGRAY.
        try {
            if (!UtilCommon.isNullOrBlank(feedContent.TittleBackground.FeedBgRefColor)) {
                color = Color.parseColor(feedContent.TittleBackground.FeedBgRefColor);
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
        }

        themeColor = color;

        // setStatusBarColor exists only from Lollipop, so older devices keep the default status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_issue_badge);
        maxDescriptionLength = getResources().getInteger(R.integer.max_length);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.pls_wait));
        progressDialog.setIndeterminate(true);

        // Initialises DBCommon and calls getCurrentProfile before the views are filled; the return
        // value here is not used, and the issuer text below calls getCurrentProfile again.
        DBCommon.init(this);
        GlobalCache.getInstance(this).getCurrentProfile();

        binding.issueBadgeButton.setOnClickListener(this);

        binding.toTextView.setTextColor(Color.parseColor(feedContent.Tittle.TitleTextColor));
        binding.famNameTextView.setTextColor(Color.parseColor(feedContent.Tittle.TitleTextColor));
        binding.famNameTextView.setText(famProfile.getAvailableFamName(IssueBadgeActivity.this));
        binding.profileImageView.setBorder(175, ContextCompat.getColor(this, R.color.stroke_1), (int) getResources().getDimension(R.dimen.dp_1), 0);
        GlideRoundImageView imageView = binding.profileImageView;
        String availableFamName = famProfile.getAvailableFamName(IssueBadgeActivity.this);
        int famColor = famProfile.getFamColor();
        String famPhoto = famProfile.getFamPhoto();
        int friendType = famProfile.getFriendType();
        TextDrawable placeholder = ImageUtils.createTextDrawable(this, availableFamName, famColor);
        // Friend type 1 loads a local file only if the path exists, type 2 parses the photo as a
        // URI, and both fall back to the name drawable. Any other type leaves the image view as
        // the layout set it.
        if (friendType == 1) {
            if (!UtilCommon.isNullOrBlank(famPhoto) && CommonHelper.fileExists(famPhoto)) {
                imageView.loadFile(new File(famPhoto), placeholder);
            } else {
                imageView.setImageBackground(placeholder);
            }
        } else if (friendType == 2) {
            if (!UtilCommon.isNullOrBlank(famPhoto)) {
                imageView.loadUri(Uri.parse(famPhoto), placeholder);
            } else {
                imageView.setImageBackground(placeholder);
            }
        }

        binding.issuerTextView.setText(this.getString(R.string.from_someone, GlobalCache.getInstance(this).getCurrentProfile().getName()));
        binding.issuerTextView.setTextColor(Color.parseColor(feedContent.Tittle.SubTitleTextColor));
        binding.badgeNameTextView.setText(feedContent.Tittle.SubTitleText);
        binding.badgeNameTextView.setTextColor(Color.parseColor(feedContent.Tittle.SubTitleTextColor));
        ((TextView) findViewById(R.id.costTextView)).setText(getString(R.string.issue_badge_cost, feedContent.CostScore));

        binding.closeButton.setOnClickListener(this);
        binding.suggestionTextView.setTextColor(Color.parseColor(feedContent.Tittle.SubTitleTextColor));
        // A preset description from the feed content is filled in with the cursor at its end, and
        // the counter starts from its length.
        if (!UtilCommon.isNullOrBlank(feedContent.Tittle.DescriptionText)) {
            binding.descriptionEditText.setText(feedContent.Tittle.DescriptionText);
            binding.descriptionEditText.setSelection(feedContent.Tittle.DescriptionText.length());
            showRemainingCount(binding.remainsTextView, feedContent.Tittle.DescriptionText.length());
        } else {
            showRemainingCount(binding.remainsTextView, 0);
        }
        binding.descriptionEditText.setTextColor(Color.parseColor(feedContent.Tittle.DescriptionTextColor));
        binding.remainsTextView.setTextColor(Color.parseColor(feedContent.Tittle.DescriptionTextColor));

        // The root background uses the theme color only when a background color string exists;
        // otherwise it is LTGRAY.
        int rootLayoutColor = Color.LTGRAY;
        if (feedContent.TittleBackground != null && !UtilCommon.isNullOrBlank(feedContent.TittleBackground.FeedBgRefColor)) {
            rootLayoutColor = color;
        }
        binding.rootLayout.setBackgroundColor(rootLayoutColor);

        binding.descriptionEditText.clearFocus();
        binding.descriptionEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.descriptionEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(s);
                // Text longer than the maximum is cut back. setText fires this watcher again with
                // the shorter text, and the outer call then shows the original length, which
                // clamps to zero; with a maximum of 100, pasting 105 characters leaves 100 and
                // shows 0.
                if (str.length() > maxDescriptionLength) {
                    binding.descriptionEditText.setText(str.substring(0, maxDescriptionLength));
                }
                showRemainingCount(binding.remainsTextView, str.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.descriptionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                boolean status = false;
                // Done hides the keyboard and consumes the action; other actions return false and
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtilities.hideKeyboard(IssueBadgeActivity.this);
                    return true;
                }
                return status;
            }
        });

        FeedContent content = feedContent;
        final Point screenSize = ViewUtilities.getScreenSize(this);

        if (content.TittleBackground != null) {
            boolean imageSet = false;
            boolean raySet = false;

            final ArrayList<ImageResource> imageResourceList = content.TittleBackground.ImageResourceList;
            // Only entries with SequenceNumber 0 (badge image) and 2 (rays image) are used; other
            // numbers are ignored. Each view stays visible only if a matching entry was found.
            if (imageResourceList != null && imageResourceList.size() > 0) {
                for (ImageResource ir : content.TittleBackground.ImageResourceList) {
                    switch (ir.SequenceNumber) {
                        case 0:
                            binding.badgeImageView.setVisibility(View.VISIBLE);
                            FeedHelper.loadResourceImage(IssueBadgeActivity.this, TAG, ir, binding.badgeImageView, screenSize, 0, false, false, false);
                            imageSet = true;
                            break;
                        case 2:
                            binding.raysImageView.setVisibility(View.VISIBLE);
                            FeedHelper.loadResourceImage(IssueBadgeActivity.this, TAG, ir, binding.raysImageView, screenSize, 0, false, false, false);
                            raySet = true;
                            break;
                    }
                }
            } else {
                // An empty or missing list hides both images and marks them handled, so the checks
                // below do nothing.
                binding.badgeImageView.setVisibility(View.GONE);
                binding.raysImageView.setVisibility(View.GONE);
                imageSet = true;
                raySet = true;
            }

            if (!imageSet) {
                binding.badgeImageView.setVisibility(View.GONE);
            }

            if (!raySet) {
                binding.raysImageView.setVisibility(View.GONE);
            }

            // Repeats the background rule from above, now that TittleBackground is known to be
            // non-null.
            rootLayoutColor = Color.LTGRAY;
            if (!UtilCommon.isNullOrBlank(content.TittleBackground.FeedBgRefColor)) {
                rootLayoutColor = color;
            }

            binding.rootLayout.setBackgroundColor(rootLayoutColor);
        } else {
            // Without a TittleBackground the badge image is hidden, while the rays image keeps its
            // layout visibility.
            binding.rootLayout.setBackgroundColor(Color.LTGRAY);
            binding.badgeImageView.setVisibility(View.GONE);
        }

        // Runs last so the listener reaches every view created while the screen was being set up.
        attachHideKeyboardListener(binding.rootLayout);
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the activity's window.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cancels requests tagged with TAG, the tag issueBadge gives its request.
        VolleyRequestManager.getInstance(this).cancelAll(TAG);
        super.onDestroy();
    }
}
