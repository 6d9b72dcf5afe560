/*
 * ViewModel that keeps one public int for the selected gender, initially 0.
 */
package com.ixtevo.android.viewmodels;

import androidx.lifecycle.ViewModel;

public class GenderSelectionViewModel extends ViewModel {
  public int selectedGender;

}
