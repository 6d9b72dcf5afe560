/*
 * Lists medicines for a search, highlights the search text in each brand name, and turns a choice
 * into a result for the hosting screen. Tapping a row and adding a new user-defined medicine with
 * the add button both end in deliverSelection, which reaches the name fragment through the
 * listener field. Adding also writes the medicine to the local database and, when a profile is
 * active, queues it for server sync through SyncManager. The search field is read on every bind
 * and on add, and the composition field only on add.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.controlers.medicine.MedicationScheduleActivity;
import com.ixtevo.android.controlers.medicine.MedicineNameFragment;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EntityLight;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;

import app.listeners.MedicineNameSetDataListener;
import app.listeners.NameSelectionFragmentListener;
import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.UUID;

public class MedicineCompleteAdapter extends RecyclerView.Adapter {

    public View addButton;
    public Context context;
    public DBHelperTallaVo dbHelper;
    /**
     * Holds the rows the adapter shows and the entries the add button checks for duplicates. It
     * starts empty and is filled from outside this class.
     */
    public ArrayList<Medicine> medicines;
    public ArrayList<Medicine> filteredMedicines;
    public LayoutInflater inflater;
    public EditText searchEdit;
    public TextView compositionInput;


    /**
     * Must be a MedicineNameSetDataListener, because deliverSelection casts it to that type. While
     * it is null, selections do nothing.
     */
    public OnSetMedicineData listener;

    public MedicineCompleteAdapter(EditText searchEdit, TextView compositionInput, View addButton, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.searchEdit = searchEdit;
        this.compositionInput = compositionInput;
        this.addButton = addButton;
        medicines = new ArrayList<>();
        filteredMedicines = new ArrayList<>();
        dbHelper = new DBHelperTallaVo(context);

        // onClickListener is a field initializer, and Java runs those before this constructor
        // body, so the listener is already set here.
        this.addButton.setOnClickListener(onClickListener);

    }

    /**
     * Adds the typed brand as a user-defined medicine unless a medicine with that brand is already
     * listed.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String brandName = String.valueOf(searchEdit.getText());

            String composition = String.valueOf(compositionInput.getText());
            // An empty composition ends the add with no message. The brand name itself is not
            // checked, so an empty brand can be added when a composition is given.
            if (UtilCommon.isNullOrEmpty(composition)) {
                return;
            }

            boolean present = false;
            // The match ignores case and scans the medicines list. With Aspirin listed, typing
            // aspirin shows the already_in_the_list toast and adds nothing.
            for (Medicine medicine : medicines) {
                if (medicine.getBrandName().equalsIgnoreCase(brandName)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                Medicine medicine = new Medicine();
                // A random UUID becomes the new medicine's ID and is reused below as the sync
                // entity's ID.
                medicine.setMedicineID(UUID.randomUUID().toString());
                medicine.setBrandName(brandName);
                medicine.setUserDefined(true);

                // The medicine is stored and delivered before the sync entry is built, so the
                // selection happens even when no profile is active.
                dbHelper.insertMedicine(medicine);
                deliverSelection(MedicineCompleteAdapter.this, medicine);

                Context context = MedicineCompleteAdapter.this.context;
                String currentUserId = CommonHelper.getCurrentProfileId(context);
                // Without a current profile nothing is queued for sync, and only a debug line is
                // logged.
                if (currentUserId != null) {
                    EntityLight entityLight = new EntityLight();
                    entityLight.setEntityID(medicine.getMedicineID());
                    entityLight.setEntityTypeID("8c284a5c-7c58-4522-a396-da9d9b32f676");

                    String medicineEntityLightTypeID = AppSettingDefaultValue.defaultSettingOne;
                    String countryCode = BaseFragmentDagger_MembersInjector.getCountryCode(context, "USA");
                    ArrayList<AttributeData> attributeDataList = new ArrayList<>();
                    attributeDataList.add(new AttributeData("BrandName", medicine.getBrandName()));
                    attributeDataList.add(new AttributeData("CountryCode", countryCode));
                    attributeDataList.add(new AttributeData("UserDefined", "true"));
                    attributeDataList.add(new AttributeData("UserID", currentUserId));
                    // The issue date is the current UTC time in ISO format.
                    attributeDataList.add(new AttributeData("DateOfIssue", DateUtils.formatIsoUtc(DateUtils.getNowUtc())));

                    entityLight.setAttributes(attributeDataList);

                    IxteVoApplication.Companion companion = IxteVoApplication.Companion;
                    SyncManager syncManager = SyncManager.getInstance(IxteVoApplication.Companion.getAppContext());
                    // The entity's JSON is queued under the POSTMedicineSaveEntityLight key with
                    // the value 5, and a sync is then started.
                    syncManager.addToSyncTable("POSTMedicineSaveEntityLight", entityLight.getJSon(), 5);
                    syncManager.startSync();

                } else {
                    BaseFragmentDagger_MembersInjector.logDebug("MedicineBoxAPIHelper", "SaveUserDefinedMedicine -> Data is inconsistent");
                }

            } else {
                Toast.makeText(context, R.string.already_in_the_list, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public int getItemCount() {
        if (medicines != null)
            return medicines.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowBackground;
        public Medicine medicine;
        public TextView brandText;
        public TextView drugText;
        public TextView manufacturerText;

        public ViewHolder(View itemView) {
            super(itemView);
            brandText = itemView.findViewById(R.id.txtBrand);
            drugText = itemView.findViewById(R.id.txtDrug);
            manufacturerText = itemView.findViewById(R.id.txtManufacture);
            rowBackground = itemView.findViewById(R.id.bg);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Medicine medicine = medicines.get(position);
        // The click listener reads viewHolder.medicine at tap time, so a recycled row delivers the
        // medicine it was bound with last.
        viewHolder.medicine = medicine;

        CommonHelper.setMedicineBrandName(medicine, viewHolder.brandText);

        //Highlight search text
        String searchString = searchEdit.getText().toString();

        TextView textView = viewHolder.brandText;
        int searchTextColor = ContextCompat.getColor(context, R.color.med_col_11);

        // A fresh SpannableString is built from the displayed text. Any BackgroundColorSpan it
        // carries over from earlier highlighting is removed before new spans are added.
        SpannableString spannableString = new SpannableString(textView.getText());
        BackgroundColorSpan[] bgSpans = spannableString.getSpans(0, spannableString.length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan clrSpan : bgSpans) {
            spannableString.removeSpan(clrSpan);
        }

        // Matching is case-sensitive, and each search resumes right after the previous match, so
        // matches never overlap. Searching "an" in "Banana" marks positions 1 and 3, while "aa" in
        // "aaa" marks only position 0.
        int index = TextUtils.indexOf(spannableString, searchString);
        while (index >= 0) {
            spannableString.setSpan(new BackgroundColorSpan(searchTextColor), index, index + searchString.length(), 33);
            index = TextUtils.indexOf(spannableString, searchString, index + searchString.length());
        }
        textView.setText(spannableString);

        String drugName = "";
        String composition = "";
        String drugCompositionSeparator = "-";
        String fullCompositionString = "";
        // Both parts are filled only when getComposition() is non-empty, and they are joined by a
        // dash. Drug Paracetamol with composition 500mg gives Paracetamol-500mg. With no
        // composition the line is hidden.
        if (!UtilCommon.isNullOrEmpty(medicine.getComposition()))
            drugName = CommonHelper.startBuilderWithString("").append(medicine.getDrugName()).toString();
        if (!UtilCommon.isNullOrEmpty(medicine.getComposition()))
            composition = CommonHelper.startBuilderWithString(drugCompositionSeparator).append(medicine.getComposition()).toString();
        fullCompositionString = CommonHelper.startBuilderWithString(drugName).append(composition).toString();
        if (UtilCommon.isNullOrEmpty(fullCompositionString))
            viewHolder.drugText.setVisibility(View.GONE);
        else {
            viewHolder.drugText.setVisibility(View.VISIBLE);
            viewHolder.drugText.setText(fullCompositionString);
        }

        if (UtilCommon.isNullOrEmpty(medicine.getManufacturer()))
            viewHolder.manufacturerText.setVisibility(View.GONE);
        else {
            viewHolder.manufacturerText.setVisibility(View.VISIBLE);
            viewHolder.manufacturerText.setText(String.valueOf(medicine.getManufacturer()));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliverSelection(MedicineCompleteAdapter.this, viewHolder.medicine);
            }
        });

        // Even positions use medicine_cell_bg and odd ones white, which gives alternating row
        // colours. Both branches are set because rows are recycled.
        if (position % 2 == 0) {
            viewHolder.rowBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.medicine_cell_bg));
        } else {
            viewHolder.rowBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Routes a chosen medicine according to the name fragment's mode. When addMedicine is set, it
     * stores the medicine on the schedule fragment reached through the selection listener, hides
     * the keyboard and calls completeAndReturn on the hosting MedicationScheduleActivity.
     * Otherwise it returns the medicine as the SelectedMedicine extra with RESULT_OK and finishes
     * the activity. The casts require both listeners to be those concrete types and, in add mode,
     * the activity to be a MedicationScheduleActivity.
     */
    public static void deliverSelection(MedicineCompleteAdapter adapter, Medicine medicine) {
        OnSetMedicineData listener = adapter.listener;
        if (listener != null) {
            MedicineNameFragment fragment = ((MedicineNameSetDataListener) listener).fragment;
            if (fragment.addMedicine) {
                MedicineNameFragment.NameSelectionListener selectionListener = fragment.selectionListener;
                if (selectionListener != null) {
                    FragmentAddSchedule scheduleFragment = ((NameSelectionFragmentListener) selectionListener).fragment;
                    if (medicine == null) {
                        scheduleFragment.medicine = null;
                    } else {
                        scheduleFragment.medicine = medicine;
                    }
                }

                ViewUtilities.hideSoftKeyboard(fragment.getActivity());
                ((MedicationScheduleActivity) fragment.getActivity()).completeAndReturn();
            } else {
                fragment.resultIntent.putExtra("SelectedMedicine", medicine);
                fragment.getActivity().setResult(Activity.RESULT_OK, fragment.resultIntent);
                fragment.getActivity().finish();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_medicine_name, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Has no methods. It only types the listener field, which deliverSelection casts to
     * MedicineNameSetDataListener.
     */
    public interface OnSetMedicineData {
    }
}
