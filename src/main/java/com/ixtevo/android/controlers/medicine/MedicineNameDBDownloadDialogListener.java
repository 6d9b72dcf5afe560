/*
 * Reacts to the medicine database download dialog shown by MedicineNameFragment. Dismissing it
 * returns focus to the name field and posts a MedicineNameDelayedFocusRunnable to run 300 ms
 * later. Confirming opens the medicine database settings screen with the FromAddMed flag set.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Intent;

import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;
import com.ixtevo.android.controlers.medicine.dialog.MedDBDownloadDialog;

import app.listeners.MedicineNameDelayedFocusRunnable;

public class MedicineNameDBDownloadDialogListener implements MedDBDownloadDialog.OnDialogActionListerner {
  public final MedicineNameFragment fragment;

  public MedicineNameDBDownloadDialogListener(MedicineNameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismissed() {
    fragment.binding.nameEditText.requestFocus();
    fragment.binding.nameEditText.postDelayed(new MedicineNameDelayedFocusRunnable(this), 300);
  }

  @Override
  public void onConfirmed() {
    Intent intent = new Intent(fragment.getActivity(), AppSettingsMedDBActivity.class);
    intent.putExtra("FromAddMed", true);
    // Started from the fragment rather than its activity, so the result is delivered to the
    // fragment.
    fragment.startActivityForResult(intent, 1262);
  }
}
