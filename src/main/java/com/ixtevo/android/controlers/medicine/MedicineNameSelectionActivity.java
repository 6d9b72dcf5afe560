/*
 * Hosts MedicineNameFragment and configures it from the launching intent's request code, selected
 * medicine and mode flags. This happens both for a new fragment and for one restored after
 * recreation.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.models.medicine.Medicine;

public class MedicineNameSelectionActivity extends BaseActivity {

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    // Back reports canceled with a ReCreate extra, unlike the canceled result the fragment
    // presets, which carries no extras.
    intent.putExtra("ReCreate", true);
    setResult(Activity.RESULT_CANCELED, intent);
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_medicine_name);
    // A missing request code falls back to 1554, the medicine-name mode.
    int currentRequest = getIntent().getIntExtra("CurrentRequest", 1554);
    // Null when no medicine was passed, which leaves the name field empty.
    Medicine selectedMedicine = (Medicine) getIntent().getSerializableExtra("SelectedMedicine");
    boolean addMedicine = getIntent().getBooleanExtra("AddMedicine", false);
    boolean reCreate = getIntent().getBooleanExtra("ReCreate", false);
    FragmentManager fragmentManager = getSupportFragmentManager();
    // After recreation the fragment manager has already put the fragment back, so adding another
    // would stack a second copy in the container.
    if (savedInstanceState != null
        && fragmentManager.findFragmentById(R.id.fragment_container) instanceof MedicineNameFragment) {
      // The restored fragment stays in place and is configured again from the intent.
      ((MedicineNameFragment) fragmentManager.findFragmentById(R.id.fragment_container))
          .configure(selectedMedicine, currentRequest, addMedicine, reCreate);
      return;
    }
    MedicineNameFragment medicineNameFragment = new MedicineNameFragment();
    medicineNameFragment.configure(selectedMedicine, currentRequest, addMedicine, reCreate);

    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.add(R.id.fragment_container, medicineNameFragment);
    fragmentTransaction.commit();
  }
}
