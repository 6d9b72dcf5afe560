/*
 * Shows one feedback item passed in by intent and lets the current profile up-vote it with an
 * optional comment. onCreate reads the feedback, owner flag and list position from the intent
 * extras and fills the views. It hides the vote button and comment box when the profile has
 * already voted or owns the item. A click on the vote button builds a vote, queues its JSON in the
 * sync table, starts syncing, and returns the position and feedback ID to the caller before
 * closing.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.util.CommonHelper;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.FeedBack;
import com.ixtevo.android.models.home.FeedbackVote;
import com.ixtevo.android.syncutility.SyncManager;

public class VoteFeedBackActivity extends SupportActivity implements View.OnClickListener {

  public static final String TAG = VoteFeedBackActivity.class.getSimpleName();

  public final static String FEED_BACK = "VoteFeedBackActivity.FEED_BACK";
  public final static String POSITION = "VoteFeedBackActivity.POSITION";
  public final static String IS_OWNER = "VoteFeedBackActivity.IS_OWNER";
  public final static String FEEDBACK_ID = "VoteFeedBackActivity.FEEDBACK_ID";

  /**
   * Set from the FEED_BACK extra in onCreate. onClick can dereference it without a check because
   * the click listener is only attached after onCreate has confirmed it is non-null.
   */
  public FeedBack feedBack;
  public boolean isOwner;
  /**
   * Index of the item in the caller's list, or -1 when the extra is absent; it is echoed back
   * unchanged in the result intent.
   */
  public int position;

  public TextView upVoteTextView;
  public TextView totalUpVoteTextView;
  public TextView feedbackTypeTextView;
  public TextView moduleSubModuleTextView;
  public TextView timeTextView;
  public TextView modifiedTimeTextView;
  public TextView detailsTextView;
  public TextView statusTextView;
  public TextView statusDetailsTextView;
  public EditText feedbackEditText;
  public CardView commentLayout;

  @Override
  public void onClick(View view) {
    // Only the vote button registers this listener in onCreate, so any other ID falls through with
    // no effect.
    int id = view.getId();
    if (id == R.id.upVoteTextView) {
      //Vote user feedback
      FeedbackVote feedBackVote = new FeedbackVote();
      feedBackVote.setFeedbackID(feedBack.getFeedbackID());
      feedBackVote.setAdditionalDetails(feedbackEditText.getText().toString());
      feedBackVote
          .setProfileID(GlobalCache.getInstance(this).getCurrentProfile().getProfileID());
      // The modified time is set to the vote's own creation time, so a new vote carries identical
      // created and modified values.
      feedBackVote.setModified(feedBackVote.getCreated());

      // The event is built with the vote count already raised by one; for example, an item showing
      // 7 votes is sent as 8.
      String eventString = feedBackVote.getEventLight(feedBack.getVotes() + 1).getJSon();
      CommonHelper.logConcatTwoStrings("feedback vote json @", eventString, TAG);

      SyncManager instance = SyncManager.getInstance(IxteVoApplication.appContext);
      // Queues the JSON under the PostUpVoteFeedBack key, then asks the sync manager to start
      // syncing.
      instance.addToSyncTable("PostUpVoteFeedBack", eventString, 4);
      instance.startSync();

      Toast.makeText(this, R.string.feedback_received, Toast.LENGTH_SHORT)
          .show();

      Intent intent = new Intent();
      intent.putExtra(POSITION, position);
      intent.putExtra(FEEDBACK_ID, feedBack.getFeedbackID());

      // RESULT_OK with the position and feedback ID is the only result this activity sets, so
      // leaving by back gives the caller RESULT_CANCELED.
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vote_feedback);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.vote_feedback));

    feedBack = (FeedBack) getIntent().getSerializableExtra(FEED_BACK);
    isOwner = getIntent().getBooleanExtra(IS_OWNER, false);
    position = getIntent().getIntExtra(POSITION, -1);

    // Without a feedback item nothing can be shown, so the activity closes before any view is
    // bound or the click listener is attached.
    if (feedBack == null) {
      finish();
      return;
    }
    upVoteTextView = findViewById(R.id.upVoteTextView);
    upVoteTextView.setOnClickListener(this);
    totalUpVoteTextView = findViewById(R.id.totalUpVoteTextView);
    feedbackTypeTextView = findViewById(R.id.feedbackTypeTextView);
    moduleSubModuleTextView = findViewById(R.id.moduleSubModuleTextView);
    timeTextView = findViewById(R.id.timeTextView);
    modifiedTimeTextView = findViewById(R.id.modifiedTimeTextView);
    detailsTextView = findViewById(R.id.detailFeedProblemTextView);
    statusTextView = findViewById(R.id.feedbackStatusTextView);
    statusDetailsTextView = findViewById(R.id.statusDetailsTextView);
    feedbackEditText = findViewById(R.id.feedbackEditText);
    commentLayout = findViewById(R.id.feedbackCommentLayout);

    totalUpVoteTextView.setText(new StringBuilder("").append(feedBack.getVotes()).toString());

    String feedbackTypeText = feedBack.getFeedbackTypeText(this);
    feedbackTypeTextView.setText(feedbackTypeText);
    feedbackTypeTextView.setTextColor(feedBack.getFeedbackTypeTextColor(this));

    String moduleSubModuleText = feedBack.getModuleSubModuleText(this);
    moduleSubModuleTextView.setText(moduleSubModuleText);

    String readableRelativeTimeText = feedBack.getReadableTimeText(this);
    timeTextView.setText(readableRelativeTimeText);

    detailsTextView.setText(feedBack.getDetails());
    statusTextView.setText(feedBack.getStatusText(this));
    statusTextView.setTextColor(feedBack.getStatusTextColor(this));
    statusDetailsTextView.setText(feedBack.getStatusDetails());
    modifiedTimeTextView.setText(feedBack.getReadableModifiedTimeText(this));
    // Either condition hides both the comment card and the vote button, so a profile that has
    // voted cannot vote again here and an owner cannot vote on their own item.
    if (feedBack.isCurrentProfileHasVote() || isOwner) {
      commentLayout.setVisibility(View.GONE);
      upVoteTextView.setVisibility(View.GONE);
    } else {
      commentLayout.setVisibility(View.VISIBLE);
      upVoteTextView.setVisibility(View.VISIBLE);
    }
  }
}
