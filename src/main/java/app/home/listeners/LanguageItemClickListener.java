/*
 * Handles a tap on one row of the language settings list. It marks that language as the only
 * selected one and logs the change. It then stores the choice in one of three ways: as a pending
 * setting when the activity defers syncing, as a new database row, or as an update to the existing
 * row, with a sync request in the last two cases. It then applies the language and closes the
 * screen. The special code "device" is resolved to the default language item's code, or to "en"
 * when there is none, wherever a real language code is needed.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;

import app.util.CommonHelper;

import java.util.Iterator;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final AppSettingsLanguageActivity.LanguageSettingsAdapter.LanguageSettingsViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        final AppSettingsLanguageActivity.LanguageSettingsAdapter.LanguageSettingsViewHolder viewHolder = this.viewHolder;
        // getAdapterPosition is negative when the holder is not bound to an adapter position, so
        // such taps are ignored.
        int position = viewHolder.getAdapterPosition();
        if (position >= 0) {
            AppSettingsLanguageActivity.LanguageSettingsAdapter adapter = viewHolder.adapter;
            final Context ctx = view.getContext();
            // Every entry is cleared before the tapped one is set. This keeps at most one language
            // selected, but if the entry at position is null, all entries stay cleared and nothing
            // else happens.
            Iterator<AppSettingsLanguageActivity.ItemLanguage> it = adapter.activity.languages.iterator();
            while (it.hasNext()) {
                it.next().selected = false;
            }
            // The adapter position indexes activity.languages directly, so the list and the
            // adapter rows must stay in the same order.
            final AppSettingsLanguageActivity.ItemLanguage item = adapter.activity.languages.get(position);
            if (item != null) {
                item.selected = true;
                adapter.notifyDataSetChanged();
                // A logging failure is only written to the error log, and the selection still goes
                // ahead.
                try {
                    LoggerService.enqueueLog(adapter.activity, CircleLog.createEvent(adapter.activity.profileId, "SETTINGS_LANGUAGE_MODIFIED"));
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logError(AppSettingsLanguageActivity.TAG, e.toString());
                }
                // When syncing is deferred, the setting is only handed to setPendingLanguage: this
                // branch makes no database write and no sync call.
                if (adapter.activity.shouldSyncLater) {
                    // For "device", the pending setting carries the resolved code rather than
                    // "device". For example, with a default item whose code is "fr", the value
                    // becomes "fr", and with no default item it becomes "en".
                    if (item.code.equals("device")) {
                        String itemCode = "en";
                        AppSettingsLanguageActivity.ItemLanguage defaultLang = CommonHelper.getDefaultLanguageItem();
                        if (defaultLang == null) {
                            String fallback = AppSettingDefaultValue.defaultSettingOne;
                        } else {
                            itemCode = defaultLang.code;
                        }
                        AppSetting setting = adapter.newLanguageSetting(item.code);
                        setting.setSettings_Value(itemCode);
                        AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(adapter.activity, setting);
                    } else {
                        AppSetting setting = adapter.newLanguageSetting(item.code);
                        AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(adapter.activity, setting);
                    }
                } else {
                    // Looks up the stored language setting for this profile so the code can choose
                    // between inserting a new row and updating the existing one.
                    final AppSetting savedSetting = AppSetting.getSettingsFromDB(ctx, adapter.activity.profileId, "SETTINGS_KEY_APP_LANGUAGE");
                    if (savedSetting == null) {
                        if (item.code.equals("device")) {
                            String defValue = "en";
                            AppSettingsLanguageActivity.ItemLanguage defaultLang = CommonHelper.getDefaultLanguageItem();
                            if (defaultLang == null) {
                                String fallback = AppSettingDefaultValue.defaultSettingOne;
                            } else {
                                defValue = defaultLang.code;
                            }
                            AppSetting langSetting = adapter.newLanguageSetting(item.code);
                            // addToDB runs before the value is replaced with the resolved code, so
                            // only the copy passed to the sync call carries that code.
                            langSetting.addToDB(ctx);
                            langSetting.setSettings_Value(defValue);
                            CommonHelper.syncSettingAndRefresh(langSetting, SyncManager.getInstance(ctx), "SaveSettings", 1, ctx);
                        } else {
                            AppSetting langSetting = adapter.newLanguageSetting(item.code);
                            langSetting.addToDB(ctx);
                            CommonHelper.syncSettingAndRefresh(langSetting, SyncManager.getInstance(ctx), "SaveSettings", 1, ctx);
                        }
                    } else if (item.code.equals("device")) {
                        String itemCode = "en";
                        AppSettingsLanguageActivity.ItemLanguage defaultLang = CommonHelper.getDefaultLanguageItem();
                        if (defaultLang == null) {
                            String fallback = AppSettingDefaultValue.defaultSettingOne;
                        } else {
                            itemCode = defaultLang.code;
                        }
                        savedSetting.setSettings_Value(item.code);
                        savedSetting.setModified(DateUtils.getNow());
                        savedSetting.updateValueToDBByID(ctx);
                        savedSetting.setSettings_Value(itemCode);
                        CommonHelper.syncSettingAndRefresh(savedSetting, SyncManager.getInstance(ctx), "SaveSettings", 1, ctx);
                    } else {
                        savedSetting.setSettings_Value(item.code);
                        savedSetting.setModified(DateUtils.getNow());
                        savedSetting.updateValueToDBByID(ctx);
                        // An existing row with a concrete language code is synced with the
                        // "UpdateSettings" action, while the other stored cases use
                        // "SaveSettings".
                        CommonHelper.syncSettingAndRefresh(savedSetting, SyncManager.getInstance(ctx), "UpdateSettings", 1, ctx);
                    }
                }
                // The language is applied with the same resolution as above, so "device" never
                // reaches applyLanguage itself.
                if (item.code.equals("device")) {
                    String languageCode = "en";
                    AppSettingsLanguageActivity.ItemLanguage defaultLang = CommonHelper.getDefaultLanguageItem();
                    if (defaultLang != null) {
                        languageCode = defaultLang.code;
                    } else {
                        String fallback = AppSettingDefaultValue.defaultSettingOne;
                    }
                    AppSettingsLanguageActivity.applyLanguage(adapter.activity, languageCode);
                } else {
                    AppSettingsLanguageActivity.applyLanguage(adapter.activity, item.code);
                }
                // The flag is set before onBackPressed, so the activity can see during its back
                // handling that a language was picked.
                adapter.activity.languageSelected = true;
                adapter.activity.onBackPressed();
            }
        }
    }

    public LanguageItemClickListener(AppSettingsLanguageActivity.LanguageSettingsAdapter.LanguageSettingsViewHolder languageSettingsViewHolder) {
        this.viewHolder = languageSettingsViewHolder;
    }
}
