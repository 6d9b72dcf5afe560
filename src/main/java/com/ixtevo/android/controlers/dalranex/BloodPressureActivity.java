/*
 * Shows the selected profile's blood pressure log, newest first, in a RecyclerView with an empty
 * placeholder, plus a button that opens BloodPressureEntryActivity. onCreate checks for a current
 * profile, reads the rows into bpList through loadBloodPressures, and wires the list adapter,
 * avatar and toolbar. It then decides whether the add button shows. The static needsRefresh and
 * highlightId fields let onResume reload the list and scroll to one reading. For loading, the
 * avatar and the add-button check, the selected profile is used when set, otherwise the current
 * profile.
 */
package com.ixtevo.android.controlers.dalranex;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.dalranex.adapters.BPListAdapter;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.dalranex.BloodPressureInfo;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class BloodPressureActivity extends SupportActivity implements View.OnClickListener {

    public static final String TAG = BloodPressureActivity.class.getSimpleName();

    public RecyclerView recyclerView;

    public BPListAdapter adapter;

    public GlideRoundImageView profileImage;

    public View emptyView;
    public RelativeLayout addLayout;

    public ArrayList<BloodPressureInfo> bpList;

    /**
     * -99 means no row is highlighted yet; onResume sets it to the index of a matching reading.
     */
    public int highlightPosition = -99;

    /**
     * Static: when true, the next onResume reloads from the database and then clears it.
     */
    public static boolean needsRefresh = false;
    /**
     * Compared with BloodPressureInfo.id in onResume, where an empty string means no highlight;
     * nothing in this class resets it, so the same id is matched again on later refreshes.
     */
    public static String highlightId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before setContentView, so the activity finishes without building any views when
        // no profile is logged in.
        if (GlobalCache.getInstance(this).getCurrentProfile() == null) {
            com.ixtevo.android.utilities.AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        }

        this.setContentView(R.layout.activity_blood_pressure);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);

        // loadBloodPressures returns false only when neither a selected nor a current profile
        // exists; a database error still returns true.
        if (!loadBloodPressures()) {
            com.ixtevo.android.utilities.AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        }

        profileImage = (GlideRoundImageView) findViewById(R.id.profile_iv);
        profileImage.setBorder(255, Color.LTGRAY, UtilCommon.toPixels(this, 1), 0);
        Profile selected = GlobalCache.getInstance(this).getSelectedProfile();
        // Falls back to the current profile, which was checked for null at the top of onCreate.
        if (selected == null)
            selected = GlobalCache.getInstance(this).getCurrentProfile();
        if (!UtilCommon.isNullOrBlank(selected.getProfilePhoto())) {
            profileImage.setImageBackground(new File(selected.getProfilePhoto()));
        } else {
            profileImage.setImageBackground(ImageUtils.createTextDrawable(this, selected.getName(), Constants.LOCAL_PROFILE_COLOR));
        }

        addLayout = (RelativeLayout) findViewById(R.id.addBPLayout);
        addLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.bd_log_ExpandableListView);
        emptyView = findViewById(R.id.noLogView);
        // The adapter gets bpList before it is attached; the branch below shows noLogView in place
        // of the list when bpList is empty.
        adapter = new BPListAdapter(this, new BloodPressureListChangeListener(this));
        adapter.setItems(bpList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (bpList != null && bpList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.str_blood_pressure));

        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolBar.setNavigationOnClickListener(new BloodPressureListBackClickListener(this));

        mToolBar.setCameraDistance(3);
        // If the drawable is null, tinting is skipped and the default up indicator stays.
        final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (upArrow != null) {
            upArrow.mutate();
            upArrow.setColorFilter(ContextCompat.getColor(BloodPressureActivity.this, R.color.glucose_heading_back_color), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        Profile mProfile = GlobalCache.getInstance(this).getSelectedProfile();
        if (mProfile == null)
            mProfile = GlobalCache.getInstance(this).getCurrentProfile();
        // For profile type 1, the add button shows only when the relation between that profile and
        // the logged-in profile has ownership type 2, and an exception in the lookup leaves
        // addLayout at its layout-defined visibility; other profile types always show it.
        if (mProfile.getProfileType() == 1) {
            DBHelperDependentProfile dbHelperDependentProfile = new DBHelperDependentProfile(getApplicationContext());
            try {
                if (dbHelperDependentProfile.getDependentProfileRelationByPair(mProfile.getProfileID(), GlobalCache.getInstance(this).getCurrentProfile().getProfileID()).getOwnershipType() == 2) {
                    setAddLayoutVisible(true);
                } else {
                    setAddLayoutVisible(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setAddLayoutVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs only when needsRefresh is set; otherwise the list from onCreate or from
        // the last refresh stays.
        if (needsRefresh) {
            if (!loadBloodPressures()) {
                com.ixtevo.android.utilities.AppHelper.restartToLogin(this);
                BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
                finish();
                return;
            }
            // Cleared only after a load that returned true, so the path that finishes the activity
            // leaves the flag set.
            needsRefresh = false;
            adapter.setItems(bpList);
            if (bpList != null && bpList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // The loop has no break, so every row with a matching id is flagged and scrolled to,
            // and highlightPosition ends at the last match; with ids [a, b, a] and highlightId a,
            // rows 0 and 2 are flagged and highlightPosition is 2.
            if (!highlightId.isEmpty()) {
                for (int i = 0; i < bpList.size(); i++) {
                    if (bpList.get(i).id.equals(highlightId)) {
                        highlightPosition = i;
                        bpList.get(i).needHighlight = true;
                        adapter.setItems(bpList);
                        recyclerView.smoothScrollToPosition(highlightPosition);
                    }
                }
            }
        }
    }


    /**
     * Reads every BloodPressure row for the profile, ordered by Date then Time descending, and
     * replaces bpList. It returns false only when there is no profile. If opening the database or
     * running the query throws, bpList becomes the rows read so far, which is an empty list when
     * the database could not be opened, and true is still returned.
     */
    public final boolean loadBloodPressures() {
        boolean success = false;
        Cursor cursor = null;
        SQLiteOpenHelper db_helper = DBCommon.getInstance(this);
        Profile mProfile = GlobalCache.getInstance(this).getSelectedProfile();
        if (mProfile == null)
            mProfile = GlobalCache.getInstance(this).getCurrentProfile();
        if (mProfile != null) {
            String profileId = mProfile.getProfileID();
            ArrayList<BloodPressureInfo> result = new ArrayList<>();
            SQLiteDatabase readableDatabase = null;
            // Records whether getReadableDatabase succeeded, because the query is skipped entirely
            // when it threw.
            boolean readableFlag = false;
            try {
                readableDatabase = db_helper.getReadableDatabase();
                readableFlag = true;
            } catch (Exception exception) {
                com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebugException("BloodPressureDB", exception);
            }
            if (readableFlag) {
                try {
                    String query = "SELECT Systolic , Diastolic , Pulse, UserID, BloodPressureId, Date, Time FROM BloodPressure WHERE UserID = ?  ORDER BY Date DESC ,Time DESC";
                    // profileId is bound as a query argument rather than joined into the SQL text.
                    cursor = readableDatabase.rawQuery(query, new String[]{profileId});
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            BloodPressureInfo info = new BloodPressureInfo();
                            // Column indexes follow the SELECT order: 0 Systolic, 1 Diastolic, 2
                            // Pulse, 3 UserID, 4 BloodPressureId, 5 Date, 6 Time.
                            info.systolic = cursor.getInt(0);
                            info.diastolic = cursor.getInt(1);
                            info.pulse = cursor.getInt(2);
                            info.userID = cursor.getString(3);
                            info.id = cursor.getString(4);

                            // Date and time columns are parsed together, so toLocal can move the
                            // day as well as the hour.
                            Date local = DateUtils.toLocal(DateUtils.parseLocalized(cursor.getString(5) + " " + cursor.getString(6), "Default_yyyy-MM-dd HH:mm:ss"));
                            // Both strings come from the same converted instant, so date and time
                            // stay consistent with each other after the shift to local time.
                            info.date = DateUtils.formatLocalized(local, "Default_yyyy-MM-dd");
                            info.time = DateUtils.formatLocalized(local, "HH:mm:ss");
                            result.add(info);
                        }
                    }
                    success = true;
                    com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logInfo("BloodPressureDB", "getCurrentBP : Successfully!");
                } catch (Exception exception) {
                    com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebug("BloodPressureDB", "Error : " + exception.getMessage());
                } finally {
                    // Closed in finally, so the cursor is released whether the loop ends normally
                    // or throws.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            bpList = result;
            success = true;
        }
        return success;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    public final void setAddLayoutVisible(boolean isVisible) {
        if (isVisible)
            addLayout.setVisibility(View.VISIBLE);
        else
            addLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the entry screen with fromDetails set to true; this list reloads on return
            // only if needsRefresh is true when onResume runs.
            case R.id.addBPLayout:
                Intent intent = new Intent(this, BloodPressureEntryActivity.class);
                intent.putExtra("fromDetails", true);
                startActivity(intent);
                break;
        }
    }
}
