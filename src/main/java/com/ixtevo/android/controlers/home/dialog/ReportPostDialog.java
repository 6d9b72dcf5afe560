/*
 * Lets the user pick a reason for reporting a post or a comment and sends the report to the
 * server. showReportDialog stores the id and kind in the arguments; onCreate reads them back and
 * builds five fixed reasons, and onCreateView turns those reasons into radio buttons and keeps the
 * current choice in selectedReason. Tapping report checks the choice and the connection, shows a
 * progress dialog and queues a Volley request to the post or comment endpoint. A
 * ReportStatusListener is given to both the response and the error listener; it hides the progress
 * dialog, tells the caller about a success and closes the dialog. The progress dialog is shared by
 * the tap handler, that callback and onDestroy.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.databinding.ReportPostDialogLayoutBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.utilities.ReportCommentErrorListener;
import com.ixtevo.android.utilities.ReportCommentResponseListener;
import com.ixtevo.android.utilities.ReportFeedErrorListener;
import com.ixtevo.android.utilities.ReportFeedResponseListener;
import com.ixtevo.android.utilities.ReportUtil;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import org.json.JSONObject;

import java.util.ArrayList;

/**This class is to show the report dialog for a post or a comment
 */

public class ReportPostDialog extends DialogFragment {

    /**
     * Used as the fragment tag, the log tag and the Volley request tag.
     */
    public static final String TAG = ReportPostDialog.class.getSimpleName();
    /**
     * Filled in onCreate. Its order is the order of the radio buttons, and its first entry is the
     * default choice.
     */
    public ArrayList<ReportUtil.ReportReason> reportReasons;
    /**
     * Set to the first reason in onCreateView, replaced on each radio change and read when report
     * is tapped.
     */
    public ReportUtil.ReportReason selectedReason;
    public ReportPostDialogLayoutBinding binding;
    /**
     * Loaded once in onCreate and applied to every radio button.
     */
    public Typeface typeface;
    /**
     * The post id or the comment id, depending on isFeedPost; it is sent in the body and handed
     * back to the listener on success.
     */
    public String feedId;
    public boolean isFeedPost;
    /**
     * Not saved, so a recreated dialog has a null listener and a success then only shows the toast
     * and closes.
     */
    public ReportListener listener;
    /**
     * Created anew in onCreateView and not cancelable, so the user cannot close it while a request
     * runs; onResult or onDestroy closes it.
     */
    public ProgressDialog progressDialog;

    /**
     * Called only after a successful report, with the id that was reported.
     */
    public interface ReportListener {
        void onReported(String id);
    }

    /**
     * The id and kind go in the arguments, so a recreated dialog keeps them; the listener is set
     * directly on the new instance. TAG is used as the fragment tag.
     */
    public static void showReportDialog(FragmentManager fragmentManager, String feedId, boolean isFeedPost, ReportListener listener) {
        ReportPostDialog dialog = new ReportPostDialog();
        Bundle args = new Bundle();
        args.putString("feedId", feedId);
        args.putBoolean("isFeedPost", isFeedPost);
        // Storing the values in the arguments lets onCreate read them on both the first creation
        // and any recreation.
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fragmentManager, ReportPostDialog.TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so an instance
        // must be made through showReportDialog or be given the same keys.
        this.feedId = requireArguments().getString("feedId");
        this.isFeedPost = requireArguments().getBoolean("isFeedPost");
        Context context = getActivity();
        this.reportReasons = new ArrayList<>();
        // The number is used as the radio button's view id and is matched in onCheckedChanged.
        // 1005 marks the "other" reason, which needs typed text.
        this.reportReasons.add(new ReportUtil.ReportReason("REPORT_SPAM", context.getString(R.string.report_spam), 1001));
        this.reportReasons.add(new ReportUtil.ReportReason("REPORT_ABUSIVE", context.getString(R.string.report_abusive), 1002));
        this.reportReasons.add(new ReportUtil.ReportReason("REPORT_NUDITY", context.getString(R.string.report_nudity), 1003));
        this.reportReasons.add(new ReportUtil.ReportReason("REPORT_JUST_DON'T_LIKE", context.getString(R.string.report_just_dont_like), 1004));
        this.reportReasons.add(new ReportUtil.ReportReason("REPORT_OTHER", context.getString(R.string.report_other), 1005));
        this.typeface = ResourcesCompat.getFont(getActivity(), R.font.roboto_medium);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Hides the platform title bar; the layout's own title view shows the heading set in
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.report_post_dialog_layout, container, false);
        if (isFeedPost) {
            binding.title.setText(getString(R.string.report_post));
        } else {
            binding.title.setText(getString(R.string.report_comment));
        }
        // Built before any tap can happen, so the report handler can show it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.reporting);
        progressDialog.setMessage(getString(R.string.str_please_wait));
        progressDialog.setCancelable(false);
        for (int i = 0; i < reportReasons.size(); i++) {
            ReportUtil.ReportReason reason = reportReasons.get(i);
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setText(reason.text);
            radioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.prussian_blue_100));
            // The view id equals the reason id, so the checkId given to the change listener maps
            // straight back; for example, checking the nudity button gives 1003.
            radioButton.setId(reason.id);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Adds 4.0F through UtilCommon.toPixels as the top and bottom margin of each button.
            layoutParams.setMargins(0, UtilCommon.toPixels(getActivity(), 4.0F), 0, UtilCommon.toPixels(getActivity(), 4.0F));
            radioButton.setLayoutParams(layoutParams);
            radioButton.setTypeface(typeface);
            // The first button is checked and selectedReason is set here directly, because the
            // change listener is attached after this loop and does not see this first check.
            if (i == 0) {
                radioButton.setChecked(true);
                selectedReason = reportReasons.get(i);
            } else {
                radioButton.setChecked(false);
            }
            binding.radioGroup.addView(radioButton);
        }
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Fallback when checkId matches no reason, such as -1 after the group is cleared;
                // it counts as "other" and so shows the text box.
                ReportUtil.ReportReason reportReason = new ReportUtil.ReportReason("REPORT_OTHER", "Other", 1005);
                for (ReportUtil.ReportReason reason : reportReasons) {
                    if (checkId == reason.id) {
                        reportReason = reason;
                        break;
                    }
                }
                selectedReason = reportReason;
                // Choosing "other" (1005) shows the text box; any other reason hides it, for
                // example 1002 for abusive.
                if (selectedReason.id == 1005) {
                    binding.reasonEditText.setVisibility(View.VISIBLE);
                } else {
                    binding.reasonEditText.setVisibility(View.GONE);
                }
            }
        });
        binding.crossButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                dismiss();
            }
        });
        binding.reportButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // selectedReason is set when the view is built, so it is normally not null; if it
                // is, the tap does nothing.
                if (selectedReason != null) {
                    if (selectedReason.id == 1005) {
                        String reason = binding.reasonEditText.getText().toString().trim();
                        // Blank or whitespace-only text shows a warning and returns; nothing is
                        // sent and the dialog stays open.
                        if (UtilCommon.isNullOrBlank(reason)) {
                            Toast.makeText(getActivity(), R.string.report_other_warning, Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // Overwrites the text of the shared "other" entry in reportReasons;
                            // the radio label was set earlier and keeps its text.
                            selectedReason.text = reason;
                        }
                    }
                    // When offline, the else branch below shows a toast and nothing is sent, so
                    // the progress dialog never appears.
                    if (BaseFragmentDagger_MembersInjector.isNetworkConnected(getActivity())) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        if (isFeedPost) {
                            FragmentActivity activity = getActivity();
                            // The profile id is read from GlobalCache at tap time and sent as the
                            // reporting user.
                            String profileId = GlobalCache.CurrentProfileID;
                            ReportUtil.ReportReason reportReason = selectedReason;
                            ReportUtil.ReportStatusListener statusListener = new ReportUtil.ReportStatusListener() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    // The progress dialog is hidden on either outcome. On success,
                                    // the listener gets feedId and the dialog closes if still added
                                    // (a turned screen drops it meanwhile). On failure, the dialog
                                    // stays open so the user can retry. Toasts use the tapped screen.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    if (isSuccess) {
                                        if (listener != null) {
                                            listener.onReported(feedId);
                                        }
                                        Toast.makeText(activity, R.string.report_successful, Toast.LENGTH_LONG).show();
                                        if (isAdded()) {
                                            dismiss();
                                        }
                                    } else {
                                        Toast.makeText(activity, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG).show();
                                    }
                                }
                            };
                            // the typed text is sent for "other", the reason code otherwise
                            String reasonText = reportReason.id == 1005 ? reportReason.text : reportReason.code;
                            // The body is built by hand. JSONObject.quote escapes the reason and
                            // wraps it in quotes, so typed quotes or new lines still give valid
                            // JSON; for the spam reason the field reads "ReportingReason":
                            // "REPORT_SPAM".
                            String requestBody = "{\n    \"ProfileFeedId\": \"" + feedId + "\",\n    \"ReprotingUserID\": \"" + profileId
                                    + "\",\n    \"ReportingReason\": " + JSONObject.quote(reasonText) + "\n}";
                            BaseFragmentDagger_MembersInjector.logDebug(TAG, "ReportAFeed request: " + requestBody);
                            // The request goes through the shared manager for this activity.
                            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(activity);
                            ReportFeedResponseListener responseListener = new ReportFeedResponseListener(TAG, statusListener);
                            JsonRequestBuilder builder = new JsonRequestBuilder(requestManager.context,
                                    "api/ProfileFeed/ReportAFeed", requestBody, responseListener);
                            // The builder and manager are linked both ways, and the error
                            // listener, server URL and tag are set before build(); builder.request
                            // is only queued after build() has created it.
                            requestManager.requestBuilder = builder;
                            builder.requestManager = requestManager;
                            builder.errorListener = new ReportFeedErrorListener(TAG, statusListener);
                            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
                            builder.tag = TAG;
                            builder.build();
                            builder.requestManager.addToRequestQueue(builder.request);
                        } else {
                            // Same flow as the post branch, but with the comment endpoint, the
                            // FeelingsID field, the comment listener classes and its own log text.
                            FragmentActivity activity = getActivity();
                            String profileId = GlobalCache.CurrentProfileID;
                            ReportUtil.ReportReason reportReason = selectedReason;
                            ReportUtil.ReportStatusListener statusListener = new ReportUtil.ReportStatusListener() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    if (isSuccess) {
                                        if (listener != null) {
                                            listener.onReported(feedId);
                                        }
                                        Toast.makeText(activity, R.string.report_successful, Toast.LENGTH_LONG).show();
                                        if (isAdded()) {
                                            dismiss();
                                        }
                                    } else {
                                        Toast.makeText(activity, R.string.str_something_occurred_try_again, Toast.LENGTH_LONG).show();
                                    }
                                }
                            };
                            // the typed text is sent for "other", the reason code otherwise
                            String reasonText = reportReason.id == 1005 ? reportReason.text : reportReason.code;
                            // Same body shape as for posts, with the id sent as FeelingsID.
                            String requestBody = "{\n    \"FeelingsID\": \"" + feedId + "\",\n    \"ReprotingUserID\": \"" + profileId
                                    + "\",\n    \"ReportingReason\": " + JSONObject.quote(reasonText) + "\n}";
                            BaseFragmentDagger_MembersInjector.logDebug(TAG, "ReportAComment request: " + requestBody);
                            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(activity);
                            ReportCommentResponseListener responseListener = new ReportCommentResponseListener(TAG, statusListener);
                            JsonRequestBuilder builder = new JsonRequestBuilder(requestManager.context,
                                    "api/Feelings/ReportAComment", requestBody, responseListener);
                            requestManager.requestBuilder = builder;
                            builder.requestManager = requestManager;
                            builder.errorListener = new ReportCommentErrorListener(TAG, statusListener);
                            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
                            builder.tag = TAG;
                            builder.build();
                            builder.requestManager.addToRequestQueue(builder.request);
                        }
                    } else {
                        // No request and no progress dialog; the dialog stays open so the user can
                        // try again.
                        Toast.makeText(getActivity(), R.string.str_please_check_your_internet_connection, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still showing so it does not outlive this fragment; a
        // later onResult then finds it not showing and skips the dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
