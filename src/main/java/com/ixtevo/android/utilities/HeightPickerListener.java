/*
 * Records a height chosen in a picker dialog for the current profile: it writes the reading and a
 * fixed goal of 6 to the local height tables, and only when the reading is saved does it queue a
 * "PostUpdateHeight" sync entry and start the push. Date and time come from one instant.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.dialog.DialogActionListener;
import com.ixtevo.android.dal.DBHelperHeight;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.dalranex.HeightDataModel;
import com.ixtevo.android.syncutility.SyncManager;

import java.util.Calendar;

public final class HeightPickerListener extends DialogActionListener {

	public final Activity activity;
	public HeightPickerListener(Activity activity){
		this.activity = activity;
	}

    @Override
    public void onHeightSelected(final float height) {
		BaseFragmentDagger_MembersInjector.logDebug("FeedActionHelper", "Selected height: " + height + " ft.");

		SyncManager sync = SyncManager.getInstance(activity);
		DBHelperHeight dbHelper = new DBHelperHeight(activity);

		Calendar now = Calendar.getInstance();
		String dateFormatted = DateUtils.formatLocalized(now.getTime(), "Default_yyyy-MM-dd");

		// With no prefix this still reaches the English formatDate through formatLocalized, so the
		// time, like the date, is not written in the app language.
		String timeFormatted = DateUtils.formatLocalized(now.getTime(), "HH:mm:ss");

		HeightDataModel heightDataModel = new HeightDataModel();
		String userId = heightDataModel.userId = GlobalCache.getInstance(activity).getCurrentProfile().getProfileID();
		heightDataModel.date = dateFormatted;
		heightDataModel.time = timeFormatted;
		heightDataModel.height = height;
		heightDataModel.goal = 6f;

		// Add to DB
		boolean heightSaved = dbHelper.addHeight(heightDataModel.id, userId, height, dateFormatted, timeFormatted, null);
		// The goal row is written whatever the height insert returned; only the height result
		// decides whether a sync entry is queued.
		dbHelper.addHeightGoal(heightDataModel.userId, heightDataModel.goal, dateFormatted);

		if (heightSaved) {

			//Add to sync table to POST to server
			sync.addToSyncTable("PostUpdateHeight", heightDataModel.getEventLightFromHeightDataModel().getJSon(), 4);
			sync.startSync(); // start push
		}
	}
}
