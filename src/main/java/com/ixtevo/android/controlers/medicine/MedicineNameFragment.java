/*
 * Screen for typing a medicine or hospital name. A text watcher switches between the done and
 * clear buttons and, in medicine mode, drives an autocomplete adapter: the first typed text loads
 * matches from the Medicine table by prefix, and later text filters that cached list in memory.
 * configure must set the mode fields before the view is built, because onCreateView reads them to
 * choose the hint, the adapter and the button states, and onViewCreated reads them to decide
 * whether to offer the medicine database download dialog. The host's result is preset to canceled,
 * and the host toolbar and footer are hidden while a medicine is being added.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.adapters.MedicineCompleteAdapter;
import com.ixtevo.android.controlers.medicine.dialog.MedDBDownloadDialog;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.databinding.LayoutAutoCompleteBinding;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;

import app.listeners.ClearNameListener;
import app.listeners.MedicineNameDoneListener;
import app.listeners.MedicineNameFilter;
import app.listeners.MedicineNameFocusRunnable;
import app.listeners.MedicineNameSetDataListener;

import java.util.ArrayList;
import java.util.List;

public class MedicineNameFragment extends Fragment {
  // region INSTANCE VARIABLES
  public String invalidCharacters = "~#^|$%&*!%?:;+-()/<>.\"',{}[]=£¥€•¢©@☺♥";
  /**
   * Installed as the name field's only input filter in onCreateView.
   */
  public InputFilter inputFilter = new MedicineNameFilter(this);
  public LayoutAutoCompleteBinding binding;
  public boolean addMedicine;
  /**
   * When true, the view starts with the clear button showing instead of the done button.
   */
  public boolean reCreate;
  public Medicine selectedMedicine;
  /**
   * 1554 selects medicine-name mode with an autocomplete list; 1654 selects hospital-name mode,
   * which only changes the hint and creates no adapter.
   */
  public int currentRequest;
  public Intent resultIntent;
  public NameSelectionListener selectionListener;
  /**
   * Stays null outside medicine mode, so the text watcher stops after updating the buttons.
   */
  public MedicineCompleteAdapter adapter;
  // endregion INSTANCE VARIABLES

  public void configure(Medicine selectedMedicine, int currentRequest, boolean addMedicine, boolean reCreate) {
    // Must run before onCreateView, because these values are read only while the view is built and
    // in onViewCreated.
    this.selectedMedicine = selectedMedicine;
    this.currentRequest = currentRequest;
    this.addMedicine = addMedicine;
    this.reCreate = reCreate;
  }

  // region TEXT WATCHER
  public TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
      // An empty field shows the done button at once. Any text first shrinks the done button to
      // nothing around its centre over 400 ms, and only then swaps it for the clear button.
      int length = String.valueOf(editable).length();
      if (length == 0) {
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.clearButton.setVisibility(View.GONE);
      } else {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) { }

          @Override
          public void onAnimationEnd(Animation animation) {
            binding.doneButton.setVisibility(View.GONE);
            binding.clearButton.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) { }
        });
        binding.doneButton.startAnimation(scaleAnimation);
      }
      // Hospital-name mode has no adapter, so only the buttons change.
      if (adapter == null) {
        return;
      }
      // Clearing the text empties the lists and the composition input and hides the list and the
      // search row. The next typed text therefore reloads from the database.
      if (length < 1) {
        MedicineCompleteAdapter completeAdapter = adapter;
        if (completeAdapter.medicines != null) {
          completeAdapter.medicines.clear();
        }
        if (completeAdapter.filteredMedicines != null) {
          completeAdapter.filteredMedicines.clear();
        }
        if (completeAdapter.compositionInput != null) {
          completeAdapter.compositionInput.setText("");
        }
        completeAdapter.notifyDataSetChanged();
        binding.medicineRecyclerView.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.GONE);
      } else {
        MedicineCompleteAdapter completeAdapter = adapter;
        // The search text is read from the adapter's search field, not from editable.
        String searchText = String.valueOf(completeAdapter.searchEdit.getText());
        completeAdapter.filteredMedicines.clear();
        // Example: with an empty cache, typing P queries names whose lower-case form starts with
        // p. Typing Pa afterwards keeps only cached entries whose brand name starts with Pa, and
        // that check is case-sensitive.
        if (completeAdapter.medicines.size() == 0) {
          // nothing cached yet: load the medicines starting with the typed text from the database
          DBHelperTallaVo dbHelper = completeAdapter.dbHelper;
          ArrayList<Medicine> medicines = new ArrayList<>();
          if (dbHelper.openDatabase("Readable")) {
            Cursor cursor = null;
            try {
              String query = "SELECT MedicineID,MedicineName,DrugName,Manufacturer,Composition,Packaging,MedicineInfoExists,MedicineInfo,CountryCode,UserDefined FROM Medicine WHERE lower(MedicineName) LIKE ?";
              // The prefix is lower-cased and passed as a bound LIKE argument, so the typed text
              // is never spliced into the SQL.
              cursor = dbHelper.database.rawQuery(query, new String[] { searchText.toLowerCase() + "%" });
              BaseFragmentDagger_MembersInjector.log("DBHelperTallaVo", "QUERY: " + query);
              // Column indexes follow the order of the SELECT list; if that list changes, these
              // reads must change with it.
              while (cursor != null && cursor.moveToNext()) {
                Medicine medicine = new Medicine();
                medicine.setMedicineID(cursor.getString(0));
                medicine.setBrandName(cursor.getString(1));
                medicine.setDrugName(cursor.getString(2));
                medicine.setManufacturer(cursor.getString(3));
                medicine.setComposition(cursor.getString(4));
                medicine.setPackaging(cursor.getString(5));
                medicine.setMedicineInfoExists(UtilCommon.intToBoolean(cursor.getInt(6)));
                medicine.setMedicineInfo(cursor.getString(7));
                medicine.setCountryCode(cursor.getString(8));
                medicine.setUserDefined(UtilCommon.intToBoolean(cursor.getInt(9)));
                medicines.add(medicine);
              }
            } catch (Exception e) {
              // A query failure is only logged, and any rows read before it are still used as the
              // cache.
              BaseFragmentDagger_MembersInjector.logException("DBHelperMedBox", e);
            } finally {
              // The cursor is closed on every path, including after an exception.
              if (cursor != null && !cursor.isClosed()) {
                cursor.close();
              }
            }
          } else {
            BaseFragmentDagger_MembersInjector.log("DBHelperMedBox", "Could not open database");
          }
          // If the database cannot be opened, the cache becomes an empty list, so the next
          // keystroke queries again.
          completeAdapter.medicines = medicines;
          BaseFragmentDagger_MembersInjector.log("MedicineCompleteAdapter",
                  "Pref: " + searchText + " Count: " + completeAdapter.medicines.size());
          // After a load, the filtered view is the whole loaded list.
          completeAdapter.filteredMedicines = completeAdapter.medicines;
        } else {
          for (Medicine medicine : completeAdapter.medicines) {
            String brandName = medicine.getBrandName();
            if (brandName != null && brandName.startsWith(searchText)) {
              completeAdapter.filteredMedicines.add(medicine);
            }
          }
        }
        // The typed text is copied into the composition input shown in the search row.
        completeAdapter.compositionInput.setText(searchText);
        completeAdapter.notifyDataSetChanged();
        binding.searchLayout.setVisibility(View.VISIBLE);
        // The list appears only when the adapter reports at least one item; the search row stays
        // visible either way.
        if (adapter.getItemCount() > 0) {
          binding.medicineRecyclerView.setVisibility(View.VISIBLE);
        } else {
          binding.medicineRecyclerView.setVisibility(View.GONE);
        }
      }
    }
  };
  // endregion TEXT WATCHER

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching to the container. onResume and onDestroy also rely on this
    // binding.
    binding = DataBindingUtil.inflate(inflater, R.layout.layout_auto_complete, container, false);
    View view = binding.getRoot();

    binding.clearButton.setOnClickListener(new ClearNameListener(this));
    binding.doneButton.setOnClickListener(new MedicineNameDoneListener(this));

    // These casts require the host to be a MedicationScheduleActivity whenever addMedicine is
    // true.
    if (addMedicine && getActivity() != null) {
      ((MedicationScheduleActivity) getActivity()).toolbar.setVisibility(View.GONE);
      ((MedicationScheduleActivity) getActivity()).footerLayout.setVisibility(View.GONE);
    }
    // On a first visit the done button is invisible but still keeps its space in the layout.
    if (reCreate) {
      binding.doneButton.setVisibility(View.GONE);
      binding.clearButton.setVisibility(View.VISIBLE);
    } else {
      binding.doneButton.setVisibility(View.INVISIBLE);
      binding.clearButton.setVisibility(View.GONE);
    }

    binding.nameEditText.setFilters(new InputFilter[] { inputFilter });

    resultIntent = new Intent();
    if (getActivity() != null) {
      // Preset so that leaving without a selection reports canceled to the caller.
      getActivity().setResult(Activity.RESULT_CANCELED);
    }

    // region RECYCLER VIEW
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    binding.medicineRecyclerView.setLayoutManager(linearLayoutManager);
    // Any scroll state change, including the start of a drag, hides the keyboard.
    binding.medicineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() { // hide keyboard on scroll
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ViewUtilities.hideKeyboard(getActivity());
      }
    });
    // endregion RECYCLER VIEW

    switch (currentRequest) {
      // Any other request code keeps the layout's default hint and leaves the adapter null.
      case 1554:
        binding.nameEditText.setHint(R.string.str_type_medicine_name);

        adapter = new MedicineCompleteAdapter(binding.nameEditText, binding.searchTextView, binding.searchLayout, getActivity());
        // Selections made in the list go through this listener, which holds this fragment.
        adapter.listener = new MedicineNameSetDataListener(this);

        this.binding.medicineRecyclerView.setAdapter(adapter);
        break;
      case 1654:
        binding.nameEditText.setHint(R.string.str_type_hospital_name);
        break;
    }

    // Attached after the adapter exists but before the initial text is set, so filling in a
    // selected medicine's name below runs a search at once.
    binding.nameEditText.addTextChangedListener(textWatcher);

    if (selectedMedicine != null) {
      binding.nameEditText.setText(Medicine.getFormattedBrandName(selectedMedicine.getBrandName()));
      binding.nameEditText.setSelection(binding.nameEditText.getText().length());
      // Hides the search row that the watcher has just shown for the pre-filled name.
      binding.searchLayout.setVisibility(View.GONE);
    } else {
      binding.nameEditText.setText("");
    }
    binding.searchTextView.setText("");

    return view;
  }

  @Override
  public void onDestroy() {
    // Removes the watcher added in onCreateView; the binding is not cleared in onDestroyView, so
    // it is still set here.
    binding.nameEditText.removeTextChangedListener(textWatcher);
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Only the toolbar is shown again; the footer hidden in onCreateView is left as it is.
    if (addMedicine && getActivity() != null) {
      ((MedicationScheduleActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
    }
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    // Focus is requested at once, and a MedicineNameFocusRunnable is posted on the name field to
    // run 300 ms later.
    binding.nameEditText.requestFocus();
    binding.nameEditText.postDelayed(new MedicineNameFocusRunnable(this), 300);
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The download offer appears only when a medicine is being added on a first visit, the current
    // profile has no SETTINGS_KEY_MEDICINE_DB_COUNTRY setting, and the dontShowDownloadDialog
    // preference is true (it defaults to true).
    if (addMedicine && !reCreate) {
      GlobalCache cache = GlobalCache.getInstance(getActivity());
      List<AppSetting> appSettingList = AppSetting.getUsersAppSettingListBySettingsKey(getActivity(), cache.getCurrentProfile().getProfileID(), "SETTINGS_KEY_MEDICINE_DB_COUNTRY");
      if ((appSettingList == null || appSettingList.isEmpty()) && AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(getActivity(), "SettingsPrefs", "dontShowDownloadDialog", true)) {
        MedDBDownloadDialog medDBDownloadDialog = new MedDBDownloadDialog();
        // Lets the back key close the dialog.
        medDBDownloadDialog.setCancelable(true);
        // Dismiss and confirm actions are handled by MedicineNameDBDownloadDialogListener.
        medDBDownloadDialog.actionListener = new MedicineNameDBDownloadDialogListener(this);
        if (getActivity() != null) {
          medDBDownloadDialog.show(getActivity().getSupportFragmentManager(), null);
        }
      }
    }
  }

  // region HELPER CLASSES
  public interface NameSelectionListener {
  }
  // endregion HELPER CLASSES
}
