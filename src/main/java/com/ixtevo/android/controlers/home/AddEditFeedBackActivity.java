/*
 * Collects one feedback entry: a type chosen by radio button, a module and sub-module chosen with
 * spinners, and free text. Choosing a module refills the sub-module spinner from a matching string
 * array. A text watcher fades the save action in and out depending on whether the text is blank.
 * Tapping save builds a FeedBack, serializes it to JSON, queues it with SyncManager and closes the
 * screen; pressing back closes it with a not-given message instead.
 */
package com.ixtevo.android.controlers.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.FeedBack;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class AddEditFeedBackActivity extends SupportActivity implements AdapterView.OnItemSelectedListener,
        View.OnClickListener {

    public static final String TAG = AddEditFeedBackActivity.class.getSimpleName();

    public RadioGroup feedbackTypeGroup;
    public EditText feedbackEditText;
    public Spinner moduleSpinner;
    public Spinner subModuleSpinner;
    public TextView saveTextView;

    /**
     * Watches feedbackEditText and shows saveTextView only while the text is not blank.
     */
    public CustomTextWatcher textWatcher;

    @Override
    public void onBackPressed() {
        // Closes without building or queuing any feedback.
        Toast.makeText(this, R.string.feedback_not_given, Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_feedback);

        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.new_feedback));


        feedbackTypeGroup = (RadioGroup) findViewById(R.id.feedbackTypeRadioGroup);
        feedbackEditText = (EditText) findViewById(R.id.feedbackEditText);
        moduleSpinner = (Spinner) findViewById(R.id.moduleSpinner);
        // Registered before any selection, so the spinner's initial selection also fills the
        // sub-module spinner.
        moduleSpinner.setOnItemSelectedListener(this);
        subModuleSpinner = (Spinner) findViewById(R.id.subModuleSpinner);
        Button attachImageButton = (Button) findViewById(R.id.attachImageButton);

        saveTextView = (TextView) findViewById(R.id.saveTextView);
        saveTextView.setOnClickListener(this);

        textWatcher = new CustomTextWatcher(this);
        feedbackEditText.addTextChangedListener(textWatcher);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions map to arrays as follows: 0 to sub_module_empty, 1 to home, 2 to my_circle, 3
        // to my_health and 4 to medicine_box. A position above 4 leaves the sub-module adapter as
        // it was. Each new adapter resets the sub-module selection.
        if (position == 0) {
            String[] subModuleItems = getResources().getStringArray(R.array.sub_module_empty);
            subModuleSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout
                    .simple_spinner_dropdown_item, subModuleItems));
        } else if (position == 1) {
            String[] subModuleItems = getResources().getStringArray(R.array.sub_module_home);
            subModuleSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout
                    .simple_spinner_dropdown_item, subModuleItems));
        } else if (position == 2) {
            String[] subModuleItems = getResources().getStringArray(R.array.sub_module_my_circle);
            subModuleSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout
                    .simple_spinner_dropdown_item, subModuleItems));
        } else if (position == 3) {
            String[] subModuleItems = getResources().getStringArray(R.array.sub_module_my_health);
            subModuleSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout
                    .simple_spinner_dropdown_item, subModuleItems));
        } else if (position == 4) {
            String[] subModuleItems = getResources().getStringArray(R.array.sub_module_medicine_box);
            subModuleSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout
                    .simple_spinner_dropdown_item, subModuleItems));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onClick(View v) {
        // Only the save view is handled. The braces keep entity and jsonString scoped to this
        // case.
        switch (v.getId()) {
            case R.id.saveTextView: {
                FeedBack entity = new FeedBack();
                entity.setCreated(DateUtils.getNowUtc());
                entity.setModified(DateUtils.getNowUtc());
                entity.setDetails(feedbackEditText.getText().toString());
                // Type 1 is stored when the suggestion button is checked. Any other state,
                // including no button checked (id -1), stores type 2.
                if (feedbackTypeGroup.getCheckedRadioButtonId() == R.id.suggestionRadioButton) {
                    entity.setFeedbackType(1);
                } else {
                    entity.setFeedbackType(2);
                }
                // Both values are stored as spinner positions, so reordering a string array
                // changes the meaning of saved values. For example, module 2 with sub-module 0 is
                // stored as 2 and 0.
                entity.setModule(moduleSpinner.getSelectedItemPosition());
                entity.setSubModule(subModuleSpinner.getSelectedItemPosition());
                // Uses the id of the profile GlobalCache holds as current.
                entity.setProfileID(GlobalCache.getInstance(this).getCurrentProfile().getProfileID());
                entity.setStatus(1);
                entity.setVotes(1);

                // The light form of the entity is what gets serialized and queued.
                String jsonString = entity.getEntityLight().getJSon();

                CommonHelper.logConcatTwoStrings("feedback json @", jsonString, TAG);

                SyncManager syncManager = SyncManager.getInstance(IxteVoApplication.appContext);
                // The entry is queued under "PostAddNewFeedBack" with 4 as the last argument, and
                // a sync is started. The toast and finish run right away, without waiting for the
                // upload to complete.
                syncManager.addToSyncTable("PostAddNewFeedBack", jsonString, 4);
                syncManager.startSync();


                Toast.makeText(this, R.string.feedback_received, Toast.LENGTH_SHORT).show();
                finish();
            }
            break;
        }
    }

    public class CustomTextWatcher implements TextWatcher {


        /**
         * The context argument is not stored; the watcher reaches the activity through
         * AddEditFeedBackActivity.this.
         */
        public CustomTextWatcher(Context context) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Text that is null or blank hides the save view, fading it out only if it was
            // visible. Non-blank text fades it in only if it was hidden, so further keystrokes do
            // not restart the animation.
            if (s == null || UtilCommon.isNullOrBlank(s.toString())) {
                if (saveTextView.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(AddEditFeedBackActivity.this, android.R.anim
                            .fade_out);
                    saveTextView.startAnimation(animation);
                    // INVISIBLE keeps the view's layout space, so the toolbar layout does not
                    // shift.
                    saveTextView.setVisibility(View.INVISIBLE);
                }

            } else {
                if (saveTextView.getVisibility() != View.VISIBLE) {
                    Context context = AddEditFeedBackActivity.this;
                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                    // The view is made visible before the animation starts, so the fade-in is
                    // drawn.
                    saveTextView.setVisibility(View.VISIBLE);
                    saveTextView.startAnimation(animation);
                }
            }


        }
    }

}
