/*
 * Runnable that checks whether the local ProfileConnection table has rows. It then posts an
 * AddCircleContactsRunnable to the main thread executor, with recreate true when the table counts
 * as empty.
 */
package app.mycircle.listeners;

import android.database.Cursor;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.utilities.managers.AppExecutors;

public final class AddCircleTableEmptyRunnable implements Runnable {
    public final AddCircleActivity activity;

    public AddCircleTableEmptyRunnable(AddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final DBHelperProfileConnection dbHelper = activity.getDbHelper();
        // the table counts as empty unless a row count above zero could be read
        boolean recreate = true;
        // If the database cannot be opened, recreate stays true.
        if (dbHelper.openDatabase("readableDB")) {
            Cursor cursor = null;
            try {
                cursor = dbHelper.database.rawQuery("SELECT count(*) FROM ProfileConnection", null);
                if (cursor != null && !cursor.isClosed()) {
                    cursor.moveToFirst();
                    // For example, a count of 12 sets recreate to false; a count of 0, an
                    // exception or a closed cursor leaves it true.
                    if (cursor.getInt(0) > 0) {
                        recreate = false;
                    }
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logError(dbHelper.tag, "isTableEmpty Error : " + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        // The follow-up runs on the main thread because it calls into the activity's list and
        // starts its task from there.
        AppExecutors.getInstance().mainThread.execute(new AddCircleContactsRunnable(activity,
                recreate));
    }
}
