/*
 * Supplies the rows of a home-screen list widget showing today's scheduled medication doses
 * grouped by profile. On each refresh the inner CustomMedLoad queries the medication database,
 * every scheduled time of every medication becomes its own entry, entries are sorted by time and
 * grouped by user, and each group is flattened into a profile row followed by its dose rows, with
 * primary-profile rows moved first. The resulting items list is the shared state read by getCount
 * and getViewAt. getViewAt builds one of two layouts per row and attaches fill-in intents whose
 * action strings match those checked by MedWidgetsConstants.handleAction, and circleCrop turns
 * profile photos into round avatars.
 */
package com.ixtevo.android.widgets.medicine;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.utilities.managers.ExifManager;

import app.util.CommonHelper;
import app.medication.sort2.ScheduledTimeComparator;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * MedListProvider class.
 * This is the data provider for showing the user and medication list.
 */
public class MedListProvider implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Context handed over by the service; used for resources, layouts and database helpers, and
     * also read by CustomMedLoad.
     */
    public Context context;
    /**
     * Rows currently shown; cleared and refilled by onDataSetChanged and read by position in
     * getCount and getViewAt.
     */
    public ArrayList<MedWidgetListItem> items = new ArrayList<>();
    /**
     * Medication database helper; CustomMedLoad recreates it if it is null.
     */
    public DBHelperTallaVo tallaVoDb;
    /**
     * Profile database helper used to look up the Profile of every row; onDataSetChanged recreates
     * it if it is null.
     */
    public DBHelperLogin loginDb;

    /**
     * Both helpers are created up front; the rows built later depend only on the database contents
     * and the current day, not on the widget id.
     */
    public MedListProvider(Context context, Intent intent) {
        this.context = context;
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        tallaVoDb = new DBHelperTallaVo(this.context);
        loginDb = new DBHelperLogin(this.context);
    }

    /**
     * Nothing to set up; all loading happens in onDataSetChanged.
     */
    @Override
    public void onCreate() {
    }

    /**
     * Rebuilds items from the database; the framework allows blocking work synchronously in this
     * callback, so the queries run here directly.
     */
    @Override
    public void onDataSetChanged() {
        // Rows are loaded only while IxteVoApplication.initialized is false. When it is
        // true, the list is just emptied and the widget shows no rows.
        if (IxteVoApplication.Companion.getInitialized()) {
            items.clear();
        } else {
            // Constructing CustomMedLoad runs both queries, so startDate, medications and
            // takenStatuses are ready on the next line.
            MedListProvider.CustomMedLoad load = new MedListProvider.CustomMedLoad();

            items.clear();
            // Passes today's midnight and both query results to MedUtils, which yields the
            // medications shown for today.
            ArrayList<Medication> medications = MedUtils.getMedicationsForDate(load.startDate.getTime(), load.medications, load.takenStatuses);

            // One entry per scheduled time of each medication
            ArrayList<MedicationDataModel> medicationData = new ArrayList<>();
            for (int i = 0; i < medications.size(); i++) {
                Medication medication = medications.get(i);
                // Each ScheduleDetails holds one dose time and its taken status; a medication
                // scheduled at 8:00 AM and 8:00 PM yields two entries.
                ArrayList<MedicationSchedule.ScheduleDetails> scheduleDetails = medication.medicationSchedule.scheduleDetailses;
                // Medications with a null or empty schedule list produce no entries and therefore
                // no rows.
                if (scheduleDetails != null && scheduleDetails.size() != 0) {
                    for (int j = 0; j < scheduleDetails.size(); j++) {
                        MedicationDataModel dataModel = new MedicationDataModel();
                        dataModel.medication = medication;
                        dataModel.selectedDetail = scheduleDetails.get(j);
                        medicationData.add(dataModel);
                    }
                }
            }
            // Sorting before grouping matters: grouping appends in list order, so each user's list
            // ends up in scheduled-time order.
            Collections.sort(medicationData, ScheduledTimeComparator.BY_SCHEDULED_TIME);

            // Group the medications by member
            HashMap<String, ArrayList<MedicationDataModel>> medicationDataMap = new HashMap<>();
            for (MedicationDataModel dataModel : medicationData) {
                // The first entry for a user starts that user's list; later entries with the same
                // userID string are appended to it.
                if (!medicationDataMap.containsKey(dataModel.medication.userID)) {
                    medicationDataMap.put(dataModel.medication.userID, CommonHelper.createSingletonMedicationList(dataModel));
                    continue;
                }
                medicationDataMap.get(dataModel.medication.userID).add(dataModel);
            }

            // Recreated here so the profile lookups below have a helper even if the field was
            // cleared.
            if (loginDb == null) {
                loginDb = new DBHelperLogin(context);
            }

            // A profile row followed by the rows of its medications
            ArrayList<MedWidgetListItem> listItems = new ArrayList<>();
            // The HashMap's iteration order, not the sorted time order, decides how profiles
            // follow each other before the primary-first pass below.
            Iterator<Map.Entry<String, ArrayList<MedicationDataModel>>> iterator = medicationDataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<MedicationDataModel>> entry = iterator.next();
                String userId = entry.getKey();
                ArrayList<MedicationDataModel> userMedications = entry.getValue();

                MedWidgetListItem profileItem = new MedWidgetListItem();
                profileItem.isProfileItem = true;
                // The profile row keeps its user's whole dose list so getViewAt can show the dose
                // count.
                profileItem.medications = userMedications;
                try {
                    // A failed lookup leaves profile null; the row is still added and ends up
                    // among the non-primary rows.
                    profileItem.profile = loginDb.findProfile(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listItems.add(profileItem);

                for (MedicationDataModel dataModel : userMedications) {
                    MedWidgetListItem medicationItem = new MedWidgetListItem();
                    medicationItem.isProfileItem = false;
                    medicationItem.medicationData = dataModel;
                    try {
                        // Dose rows carry the profile too, so the primary-first pass below moves
                        // them together with their profile row.
                        medicationItem.profile = loginDb.findProfile(userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listItems.add(medicationItem);
                }
                // Removing each handled entry empties the map as the loop goes; its rows are
                // already in listItems.
                iterator.remove();
            }

            // Rows of the primary profile come first, then those of the other profiles
            ArrayList<MedWidgetListItem> sortedItems = new ArrayList<>();
            // Two passes that keep the listItems order: first the primary-profile rows, then all
            // others. For example [B, b1, A(primary), a1] becomes [A, a1, B, b1].
            for (MedWidgetListItem listItem : listItems) {
                if (listItem.profile != null && listItem.profile.isPrimaryProfile()) {
                    sortedItems.add(listItem);
                }
            }
            for (MedWidgetListItem listItem : listItems) {
                if (listItem.profile == null || !listItem.profile.isPrimaryProfile()) {
                    sortedItems.add(listItem);
                }
            }
            // items was cleared above, so it now holds exactly the sorted rows.
            items.addAll(sortedItems);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        MedWidgetListItem item = null;
        try {
            // A position outside items yields an empty profile layout instead of an exception.
            item = items.get(position);
        } catch (IndexOutOfBoundsException e) {
            BaseFragmentDagger_MembersInjector.logDebugException("Ex", e);
            return new RemoteViews(context.getPackageName(), R.layout.med_widget_user_item_layout);
        }
        RemoteViews view = null;
        // Profile rows use the user layout and every other row the medicine layout, the two view
        // types declared by getViewTypeCount.
        if (item.isProfileItem) {
            view = new RemoteViews(context.getPackageName(), R.layout.med_widget_user_item_layout);
            // Without a profile the row keeps the layout's default text and image but still gets a
            // click intent with a null profile, which handleAction ignores because it checks for
            // null.
            if (item.profile != null) {
                view.setTextViewText(R.id.userName, item.profile.getName());
                if (!UtilCommon.isNullOrBlank(item.profile.getProfilePhoto())) {
                    String profilePhoto = item.profile.getProfilePhoto();
                    // The target avatar size is 40 dp converted to pixels.
                    int reqWidth = UtilCommon.toPixels(context, 40.0F);
                    int reqHeight = UtilCommon.toPixels(context, 40.0F);
                    Bitmap bitmap = null;
                    if (!UtilCommon.isNullOrBlank(profilePhoto) && CommonHelper.fileExists(profilePhoto)) {
                        FileInputStream stream = null;
                        try {
                            stream = new FileInputStream(profilePhoto);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // With inJustDecodeBounds only outWidth and outHeight are filled; no
                            // pixel memory is allocated.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(stream, null, options);
                            BitmapFactory.decodeFile(profilePhoto, options);

                            // Sample the image down to the requested size
                            int height = options.outHeight;
                            int width = options.outWidth;
                            int inSampleSize = 1;
                            // Images already within the target keep inSampleSize 1 and decode at
                            // full size.
                            if (height > reqHeight || width > reqWidth) {
                                int heightRatio = Math.round((float) height / reqHeight);
                                int widthRatio = Math.round((float) width / reqWidth);
                                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                            }
                            options.inSampleSize = inSampleSize;
                            // The second pass decodes the real pixels at the chosen sample size.
                            options.inJustDecodeBounds = false;
                            options.inDither = true;
                            bitmap = BitmapFactory.decodeFile(profilePhoto, options);
                        } catch (Exception e) {
                            // Decode failures are logged and leave bitmap null.
                            BaseFragmentDagger_MembersInjector.logDebugException("ImageUtils", e);
                        } finally {
                            // Only the stream opened for the bounds pass is closed here;
                            // decodeFile opens and closes its own file.
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    BaseFragmentDagger_MembersInjector.logDebugException("ImageUtils", e);
                                }
                            }
                        }
                    }
                    // Rotation uses the EXIF orientation of the same file, so the photo is turned
                    // upright before being cropped into a circle.
                    bitmap = ImageUtils.rotateBitmap(bitmap, ExifManager.getOrientationFromFile(item.profile.getProfilePhoto()));
                    view.setImageViewBitmap(R.id.userImage, circleCrop(bitmap));
                } else {
                    // With no photo path the bundled default picture is cropped the same way.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_profilepic);
                    view.setImageViewBitmap(R.id.userImage, circleCrop(bitmap));
                }
                // The count is set only when the profile has doses; groups built by
                // onDataSetChanged start with one entry, so each of them has at least one.
                if (!item.medications.isEmpty()) {
                    String str = VitalHelper.formatLong(item.medications.size());
                    view.setTextViewText(R.id.userMedText, context.getString(R.string.med_widget_number_of_meds, str));
                }
            }

            // A fill-in intent only takes effect when combined with a pending-intent template set
            // on the list; its action selects the profile branch of handleAction.
            Intent fillInIntent = new Intent();
            fillInIntent.setAction("MedWidgetProfileSelectAction");
            // The Profile goes in as an extra and handleAction casts it back to Profile.
            fillInIntent.putExtra("MedWidgetProfileSelected", item.profile);
            view.setOnClickFillInIntent(R.id.userImage, fillInIntent);
        } else {
            view = new RemoteViews(context.getPackageName(), R.layout.med_widget_medicine_item_layout);
            view.setTextViewText(R.id.medName, Medicine.getFormattedBrandName(item.medicationData.medication.medicine.getBrandName()));
            // The scheduled time is stored as "hh:mm a" text and is reformatted for the user's
            // locale.
            view.setTextViewText(R.id.medSchedule,
                    DateUtils.formatLocalized(DateUtils.parseLocalized(item.medicationData.selectedDetail.scheduledTimes, "Default_hh:mm a"),
                            "Locale_hh:mm a"));
            // Statuses 1, 2 and 3 hide the take button and show a status icon; only status 0 shows
            // the button, and any other value leaves these views as the layout defines them.
            if (item.medicationData.selectedDetail.takenStatus == 2) {        // Medication Missed
                view.setTextViewText(R.id.medStatus, context.getString(R.string.str_missed));
                view.setTextColor(R.id.medStatus, ContextCompat.getColor(context, R.color.medication_missed));
                view.setImageViewResource(R.id.takenStatusImageView, R.drawable.missed_icon);
                view.setViewVisibility(R.id.takenStatusImageView, View.VISIBLE);
                view.setViewVisibility(R.id.takeButton, View.GONE);
            } else if (item.medicationData.selectedDetail.takenStatus == 3) {        // taken
                view.setTextViewText(R.id.medStatus, context.getString(R.string.str_taken));
                view.setTextColor(R.id.medStatus, ContextCompat.getColor(context, R.color.medication_taken));
                view.setImageViewResource(R.id.takenStatusImageView, R.drawable.taken_icon);
                view.setViewVisibility(R.id.takenStatusImageView, View.VISIBLE);
                view.setViewVisibility(R.id.takeButton, View.GONE);
            } else if (item.medicationData.selectedDetail.takenStatus == 1) {        //skipped
                view.setTextViewText(R.id.medStatus, context.getString(R.string.str_skipped));
                view.setTextColor(R.id.medStatus, ContextCompat.getColor(context, R.color.medication_missed));
                view.setImageViewResource(R.id.takenStatusImageView, R.drawable.skip);
                view.setViewVisibility(R.id.takenStatusImageView, View.VISIBLE);
                view.setViewVisibility(R.id.takeButton, View.GONE);
            } else if (item.medicationData.selectedDetail.takenStatus == 0) {  // not taken

                // Today's date plus the scheduled time text gives today's dose instant; at 9:30 AM
                // a dose scheduled for 8:00 AM is past and shows the timeout icon, while a 10:00
                // PM dose shows no icon.
                Calendar date = Calendar.getInstance();
                String formattedCurrentDate = CommonHelper.concat(DateUtils.formatLocalized(date.getTime(), "Default_yyyy-MM-dd"), " ");
                Date scheduledDate = CommonHelper.appendAndParseDate(formattedCurrentDate, item.medicationData.selectedDetail.scheduledTimes,
                        "Default_yyyy-MM-dd hh:mm a");

                if (date.getTimeInMillis() > scheduledDate.getTime()) { // person has missed the medication so show the time out icon
                    view.setImageViewResource(R.id.takenStatusImageView, R.drawable.timeout_icon);
                    view.setViewVisibility(R.id.takenStatusImageView, View.VISIBLE);
                } else {
                    view.setViewVisibility(R.id.takenStatusImageView, View.GONE);
                }
                view.setViewVisibility(R.id.takeButton, View.VISIBLE);
                // A unitToTake above 1 picks the _16 string, otherwise _15; for example 2 picks
                // _16, while 1 or 0.5 picks _15.
                float f = item.medicationData.selectedDetail.unitToTake;
                view.setTextViewText(R.id.medStatus, f > 1f ? context.getString(R.string.med_as_sch_take_16, VitalHelper.formatFloat(f))
                        : context.getString(R.string.med_as_sch_take_15, VitalHelper.formatFloat(f)));
                view.setTextColor(R.id.medStatus, ContextCompat.getColor(context, R.color.circle_care_default_text));
            }

            MedicineType medicineType = null;
            // A medication without a type, or with a type findMedicineType does not return, gets
            // no image set here, so the layout's default shows.
            if (item.medicationData.medication.medicineType != null) {
                medicineType = BaseFragmentDagger_MembersInjector.findMedicineType(item.medicationData.medication.medicineType.medicineTypeID);
            }

            if (medicineType != null) {
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), medicineType.medicineTypeResourceID, null);
                if (drawable != null) {
                    drawable.mutate();
                    // Color.parseColor throws IllegalArgumentException if medicationColor is not a
                    // recognised colour string such as "#FF0000".
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.medicationData.medication.medicationColor), PorterDuff.Mode.MULTIPLY));
                    // The cast requires the type's drawable resource to be a bitmap image.
                    Bitmap medImage = ((BitmapDrawable) drawable).getBitmap();
                    view.setImageViewBitmap(R.id.medicineImage, medImage);
                }
            }

            // Tapping anywhere on the row sends this single dose to the medicine branch of
            // handleAction.
            Intent fillInIntent = new Intent();
            fillInIntent.setAction("MedWidgetMedicineSelectAction");
            fillInIntent.putExtra("MedWidgetMedicineSelected", item.medicationData);
            view.setOnClickFillInIntent(R.id.mainLayMedWidgetItem, fillInIntent);

            // The take action carries this dose as a one-element JSON list plus today's date as
            // "yyyy-MM-dd" text.
            ArrayList<MedicationDataModel> med = new ArrayList<>();
            med.add(item.medicationData);

            Intent take = new Intent();
            take.setAction("ActionMedicineTakeFromWidget");
            take.putExtra("MedListJson", MedicineBoxAPIHelper.toJson(med));
            take.putExtra("Date", DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd"));
            view.setOnClickFillInIntent(R.id.takeButton, take);
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // One type per layout: profile rows and medicine rows.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Crops the centred square of sourceImage into a circle on a transparent ARGB_8888 bitmap
     * whose side is the shorter source edge. For a 200 by 100 source the result is 100 by 100,
     * with source rect (50, 0, 150, 100) and radius 50. On an exception it logs and returns
     * whatever bitmap exists by then, which is null if the failure came before createBitmap, for
     * example with a null source.
     */
    public final Bitmap circleCrop(Bitmap sourceImage) {
        Bitmap bitmap = null;

        try {

            if (sourceImage.getWidth() > sourceImage.getHeight()) {
                bitmap = Bitmap.createBitmap(sourceImage.getHeight(),
                        sourceImage.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(sourceImage.getWidth(),
                        sourceImage.getWidth(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);

            final int color = 0xFF424242;
            final Paint paint = new Paint();
            final Rect rect;

            // Centres the square: the longer edge loses half the difference from each end.
            if (sourceImage.getHeight() > sourceImage.getWidth()) {
                int topEdge = (sourceImage.getHeight() - sourceImage
                        .getWidth()) / 2;
                rect = new Rect(0, topEdge, sourceImage.getWidth(),
                        (sourceImage.getHeight() - topEdge));
            } else {
                int leftEdge = (sourceImage.getWidth() - sourceImage
                        .getHeight()) / 2;
                rect = new Rect(leftEdge, 0,
                        (sourceImage.getWidth() - leftEdge),
                        sourceImage.getHeight());
            }

            // Integer division, so an odd side of 101 gives radius 50.
            float radius;
            if (sourceImage.getWidth() > sourceImage.getHeight()) {
                radius = sourceImage.getHeight() / 2;
            } else {
                radius = sourceImage.getWidth() / 2;
            }

            paint.setAntiAlias(true);
            // Clears to fully transparent so pixels outside the circle stay see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2,
                    radius, paint);
            // SRC_IN keeps source pixels only where the circle was drawn, so the grey circle
            // colour itself never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The source square and the destination have the same side, up to one pixel when the
            // edge difference is odd, so the copy is close to one-to-one.
            canvas.drawBitmap(sourceImage, rect,
                    new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                    paint);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("Ex", e);
        }
        return bitmap;
    }

    /**
     * Inner class, so it reaches the enclosing tallaVoDb and context. Constructing it performs the
     * queries.
     */
    public class CustomMedLoad {
        /**
         * Today at 00:00:00.000 in the device's time zone.
         */
        public Calendar startDate;
        /**
         * The following midnight, one day after startDate.
         */
        public Calendar endDate;
        public ArrayList<Medication> medications;
        public ArrayList<MedicationTakenStatus> takenStatuses;
        public static final int ZERO = 0;

        /**
         * Runs both queries synchronously, reading the enclosing tallaVoDb and context.
         */
        public CustomMedLoad() {
            startDate = Calendar.getInstance();
            startDate.set(Calendar.HOUR_OF_DAY, ZERO);
            startDate.set(Calendar.MINUTE, ZERO);
            startDate.set(Calendar.SECOND, ZERO);
            startDate.set(Calendar.MILLISECOND, ZERO);

            endDate = Calendar.getInstance();
            endDate.set(Calendar.HOUR_OF_DAY, ZERO);
            endDate.set(Calendar.MINUTE, ZERO);
            endDate.set(Calendar.SECOND, ZERO);
            endDate.set(Calendar.MILLISECOND, ZERO);
            endDate.add(Calendar.DAY_OF_YEAR, 1);

            if (tallaVoDb == null) {
                tallaVoDb = new DBHelperTallaVo(context);
            }
            // Medications are queried with the next day's date string and taken statuses with
            // today's; on day D these are D+1 and D.
            medications = tallaVoDb.getModifiedMedications(DateUtils.formatLocalized(endDate.getTime(), "Default_yyyy-MM-dd"));
            takenStatuses = tallaVoDb.getTakenStatuses(DateUtils.formatLocalized(startDate.getTime(), "Default_yyyy-MM-dd"));
        }
    }
}
