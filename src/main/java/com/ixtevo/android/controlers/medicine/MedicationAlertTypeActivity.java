/*
 * Lets the user pick a medication alert sound from the rows of the MedicationSound table and
 * preview each one. onCreate reads every row into an AlertItem, flags the one whose ID equals the
 * incoming SelectedAlertID extra, and binds the list to a vertical RecyclerView through
 * MedSoundAdapter. Tapping a row moves the selection flag, updates selectedAlertId and starts or
 * stops a preview through playSound and stopSound, which share the single mediaPlayer field.
 * Pressing back returns the current selectedAlertId under the same extra key with RESULT_OK.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.medicine.MedAlertSound;
import com.ixtevo.android.utilities.UtilCommon;

import app.listeners.MediaCompletionListener;
import app.listeners.AlertTypeBackClickListener;

import java.util.ArrayList;

/**
 * Sound type class for medication module
 */
public class MedicationAlertTypeActivity extends SupportActivity
{
	public static final int DEFAULT_INDEX = 0;
	public RecyclerView soundListView;
	public ArrayList <AlertItem>  alertItems = new ArrayList<>();

	/**
	 * This default ID is kept when the launching intent has no non-blank SelectedAlertID extra.
	 * Each row tap overwrites it, and it is the value handed back on back.
	 */
	public String selectedAlertId = "111_11_01";
	/**
	 * Holds the row currently flagged as selected. It stays null when no loaded sound's ID matches
	 * selectedAlertId, and then no row shows a check until one is tapped.
	 */
	public AlertItem selectedItem;
	public AlertItem currentItem;
	public MedSoundAdapter adapter;
	public Intent resultIntent;
	/**
	 * Only one preview player exists at a time. playSound assigns a new one, and stopSound
	 * releases it and sets the field back to null.
	 */
	public MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medication_sound_type);
		BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this,R.id.shadowLayout);

		resultIntent = new Intent();
		// The result starts as cancelled and changes only when onBackPressed sets RESULT_OK with
		// the chosen ID.
		setResult(Activity.RESULT_CANCELED);

		// Every link in the chain is checked before the read, so a missing or blank extra never
		// replaces the default ID.
		if ((getIntent() != null) && (getIntent().getExtras() != null) && (!UtilCommon.isNullOrBlank(getIntent().getExtras().getString("SelectedAlertID")))) {
			selectedAlertId = getIntent().getExtras().getString("SelectedAlertID");
		}

		soundListView = (RecyclerView) findViewById(R.id.soundTypeListView);
		SQLiteOpenHelper dbHelper = DBCommon.getMedsInstance(this);
		ArrayList <MedAlertSound> alerts = new ArrayList<>();
		SQLiteDatabase db;
		boolean opened;
		// A failure to open the database is logged and leaves the list empty. The screen then
		// shows no rows but stays open.
		try {
			db = dbHelper.getReadableDatabase();
			opened = true;
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logException("DBHelperMedBox", e);
			db = null;
			opened = false;
		}
		if (opened) {
			Cursor cursor = null;
			try {
				// The getters below read columns by position 0 to 3 in the order of this
				// projection, so reordering the array changes which setter gets which value. No
				// selection or sort is given, so rows appear in whatever order the database
				// returns them.
				cursor = db.query("MedicationSound",
						new String[]{"MedSoundID", "MedSoundName", "MedSoundFileInfo", "MedSoundIsDefault"},
						null, null, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						MedAlertSound sound = new MedAlertSound();
						sound.setID(cursor.getString(0));
						sound.setName(cursor.getString(1));
						sound.setFileInfo(cursor.getString(2));
						// MedSoundIsDefault is stored as an integer and converted to a boolean
						// here.
						sound.setDefault(UtilCommon.intToBoolean(cursor.getInt(3)));
						alerts.add(sound);
					}
				}
			} catch (Exception e) {
				BaseFragmentDagger_MembersInjector.logException("DBHelperMedBox", e);
			} finally {
				// The finally block closes the cursor even when reading a row throws. Rows read
				// before the failure stay in alerts.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
		} else {
			BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox", "Could not open database");
		}
		for (MedAlertSound alert : alerts){
			AlertItem item = new AlertItem();
			item.sound = alert;
			// The match is an exact string comparison. If IDs repeat, every match is flagged but
			// selectedItem ends on the last one; for example, IDs A, B, A with A selected flag
			// items 0 and 2 and leave selectedItem as item 2.
			item.selected = (alert.getID().equals(selectedAlertId));
			if (item.selected){
				selectedItem = item;
			}
			alertItems.add(item);
		}

		adapter = new MedSoundAdapter();
		soundListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

		soundListView.setAdapter(adapter);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.alert_sound));

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		if (toolbar != null) {
			toolbar.setNavigationOnClickListener(new AlertTypeBackClickListener(this));
		}

		Drawable backButtonDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
		if (backButtonDrawable != null) {
			// mutate keeps the color filter from altering other drawables loaded from the same
			// resource.
			backButtonDrawable.mutate();
			backButtonDrawable.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text), PorterDuff.Mode.SRC_ATOP);
		}
		getSupportActionBar().setHomeAsUpIndicator(backButtonDrawable);
		
	}

	@Override
	public void onBackPressed() {
		// The extra key matches the one read in onCreate, so the caller gets back either the ID it
		// passed or the last tapped one.
		resultIntent.putExtra("SelectedAlertID", selectedAlertId);

		setResult(Activity.RESULT_OK, resultIntent);
		// The player is stopped and released here only while it is still playing.
		if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}


	/**
	 * Builds a fresh player from the sound's file string parsed as a URI. Callers stop any earlier
	 * player first, because this method overwrites the field. If setting the source or preparing
	 * fails, the error is logged, the player is released and the field is set to null, so a later
	 * stopSound returns false.
	 */
	public final void playSound (int pos){
		MedAlertSound viewItem = alertItems.get(pos).sound;
		String file = viewItem.getFileInfo();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(MedicationAlertTypeActivity.this, Uri.parse(file));
			mediaPlayer.setOnCompletionListener(new MediaCompletionListener(MedicationAlertTypeActivity.this));
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepare();
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebug("mediaPlayer", "Error - " + e.getMessage());
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Returns true only when a player existed and was stopped and released. The click handler
	 * reads false as "nothing to stop" and starts playback instead.
	 */
	public final boolean stopSound() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				return true;
			}
		} catch (Exception e) {
			BaseFragmentDagger_MembersInjector.logDebug("mediaPlayer", "Error - "+e.getMessage());
			e.printStackTrace();
		}

		return false;
	}

	public class MedSoundAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_medication_sound_type_item, parent, false);
			return new MedSoundViewHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
			MedSoundViewHolder holder = (MedSoundViewHolder) h;
			AlertItem viewItem = alertItems.get(position);
			holder.soundName.setText(viewItem.sound.getName());
			if (viewItem.selected) {
				holder.checkContainer.setVisibility(View.VISIBLE);
				holder.soundName.setTextColor(ContextCompat.getColor(MedicationAlertTypeActivity.this, R.color.primary_med));
			} else {
				holder.checkContainer.setVisibility(View.INVISIBLE);
				holder.soundName.setTextColor(ContextCompat.getColor(MedicationAlertTypeActivity.this, R.color.circle_care_default_text));
			}
			if (position == (alertItems.size() - 1)) {
				holder.border.setVisibility(View.GONE);
			} else {
				holder.border.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public int getItemCount() {
			return alertItems.size();
		}

		public class MedSoundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			public LinearLayout checkContainer;
			public TextView soundName;
			public View border;

			public MedSoundViewHolder(View itemView) {
				super(itemView);
				checkContainer = (LinearLayout) itemView.findViewById(R.id.item_check_container);
				soundName = (TextView) itemView.findViewById(R.id.sound_name);
				border = itemView.findViewById(R.id.border);
				itemView.setOnClickListener(this);
			}

			@Override
			public void onClick(View view) {
				// getAdapterPosition is negative while the adapter is mid-update. Such a tap
				// changes nothing, but the list is still refreshed.
				int pos = getAdapterPosition();
				if (pos >= 0) {
					Log.i("Pos", "" + pos);
					currentItem = alertItems.get(pos);
					currentItem.selected = true;
					selectedAlertId = currentItem.sound.getID();
					// Tapping a different row clears the old flag, stops any preview and plays the
					// new sound. Tapping the already selected row alternates between stopping and
					// playing.
					if (selectedItem != currentItem) {
						if (selectedItem != null) {
							selectedItem.selected = false;
						}
						stopSound();
						playSound(pos);
					} else {
						// tapping the selected sound again toggles playback
						if (!stopSound()) {
							playSound(pos);
						}
					}
					selectedItem = currentItem;
				}
				// All rows are rebound so that both the previously and newly selected rows redraw
				// their check and color.
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Pairs a loaded sound with the selection flag the adapter reads when binding.
	 */
	public static class AlertItem{
		public boolean selected;
		public MedAlertSound sound;
	}
}
