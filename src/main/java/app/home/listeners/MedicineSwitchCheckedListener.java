/*
 * Reacts to a country switch in the medicine database settings list by asking the user to confirm.
 * The change is ignored while the activity's adapter is null or the holder has no adapter
 * position. Switching on a country that is not yet selected opens a non-cancelable confirm dialog
 * wired to MedDBCountryOnConfirmListener, and switching off a selected one opens the same dialog
 * with MedDBCountryOffConfirmListener. The switch is handed to the confirm listener, and the
 * item's selected flag is not changed here.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;
import com.ixtevo.android.controlers.home.MedDBCountryOnConfirmListener;
import com.ixtevo.android.controlers.home.MedDBCountryOffConfirmListener;
import com.ixtevo.android.views.common.custom.CustomSwitch;

public final class MedicineSwitchCheckedListener implements CustomSwitch.CheckedChangedListenerNew {

    /**
     * View holder of the row whose switch this listener watches; its adapter gives access to the
     * activity and its country items.
     */
    public final AppSettingsMedDBActivity.MedDBAdapter.LanguageSettingsViewHolder holder;

    @Override
    public final void onCheckedChanged2(View view, boolean isChecked) {
        AppSettingsMedDBActivity.MedDBAdapter.LanguageSettingsViewHolder languageSettingsViewHolder = this.holder;
        // Checks the activity's adapter field rather than the holder's, so no dialog appears
        // before the activity has set its adapter.
        if (languageSettingsViewHolder.adapter.activity.adapter != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or not yet laid out, and the check below filters that out.
            int position = languageSettingsViewHolder.getAdapterPosition();
            if (position >= 0) {
                AppSettingsMedDBActivity.MedDBAdapter.LanguageSettingsViewHolder languageSettingsViewHolder2 = this.holder;
                AppSettingsMedDBActivity.MedDBAdapter medDBAdapter = languageSettingsViewHolder2.adapter;
                // The view is cast to CustomSwitch and passed to the confirm listener, which can
                // act on the switch after the user answers.
                CustomSwitch customSwitch = (CustomSwitch) view;
                // isChecked is the new checked state. Turning a country on uses the sync text, and turning
                // it off uses the delete-sync text.
                if (isChecked) {
                    // The position indexes countryItems directly, so that list must line up with
                    // the adapter rows; row 3 reads countryItems.get(3).
                    AppSettingsMedDBActivity.MedCountryItem medCountryItem = medDBAdapter.activity.countryItems.get(position);
                    // Only an unselected item asks for confirmation, so turning on an item that is
                    // already selected shows no dialog.
                    if (medCountryItem != null && !medCountryItem.selected) {
                        CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog();
                        MedDBCountryOnConfirmListener countryOnConfirmListener = new MedDBCountryOnConfirmListener(medDBAdapter, medCountryItem, customSwitch);
                        String title = medDBAdapter.activity.getString(R.string.dialog_confirm);
                        String description = medDBAdapter.activity.getString(R.string.str_med_sync);
                        String yesText = medDBAdapter.activity.getString(R.string.str_yes);
                        String noText = medDBAdapter.activity.getString(R.string.str_no);
                        customConfirmDialog.buttonListener = countryOnConfirmListener;
                        customConfirmDialog.title = title;
                        customConfirmDialog.description = description;
                        customConfirmDialog.yesText = yesText;
                        customConfirmDialog.noText = noText;
                        customConfirmDialog.themeType = 4;
                        // Not cancelable, so Back or a tap outside cannot close the dialog without
                        // an answer reaching the listener.
                        customConfirmDialog.setCancelable(false);
                        try {
                            if (medDBAdapter.activity.getFragmentManager() != null) {
                                // Passing a null tag means the dialog cannot be found by tag
                                // later.
                                customConfirmDialog.show(medDBAdapter.activity.getSupportFragmentManager(), null);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            BaseFragmentDagger_MembersInjector.logWarn(AppSettingsMedDBActivity.TAG, e.getMessage());
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    AppSettingsMedDBActivity.MedCountryItem medCountryItem2 = medDBAdapter.activity.countryItems.get(position);
                    // Mirrors the on path and runs only for an item that is currently selected.
                    if (medCountryItem2 != null && medCountryItem2.selected) {
                        CustomConfirmDialog customConfirmDialog2 = new CustomConfirmDialog();
                        MedDBCountryOffConfirmListener countryOffConfirmListener = new MedDBCountryOffConfirmListener(medDBAdapter, medCountryItem2, customSwitch);
                        String title = medDBAdapter.activity.getString(R.string.dialog_confirm);
                        String description = medDBAdapter.activity.getString(R.string.str_med_del_sync);
                        String yesText = medDBAdapter.activity.getString(R.string.str_yes);
                        String noText = medDBAdapter.activity.getString(R.string.str_no);
                        customConfirmDialog2.buttonListener = countryOffConfirmListener;
                        customConfirmDialog2.title = title;
                        customConfirmDialog2.description = description;
                        customConfirmDialog2.yesText = yesText;
                        customConfirmDialog2.noText = noText;
                        customConfirmDialog2.themeType = 4;
                        customConfirmDialog2.setCancelable(false);
                        try {
                            if (medDBAdapter.activity.getFragmentManager() != null) {
                                customConfirmDialog2.show(medDBAdapter.activity.getSupportFragmentManager(), null);
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            BaseFragmentDagger_MembersInjector.logWarn(AppSettingsMedDBActivity.TAG, e2.getMessage());
                            return;
                        }
                    } else {
                        return;
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    public MedicineSwitchCheckedListener(AppSettingsMedDBActivity.MedDBAdapter.LanguageSettingsViewHolder languageSettingsViewHolder) {
        this.holder = languageSettingsViewHolder;
    }
}
