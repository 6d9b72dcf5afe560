/*
 * Builds MyHealthViewModel instances from three providers: the FAB option list, the enabled health
 * modules query and the edit-permission check. The constructor stores them, and each get()
 * resolves them in that order to construct a new view model.
 */
package com.ixtevo.android.viewmodels;

import com.ixtevo.android.domain.activities.GetEnabledMyHealthModules;
import com.ixtevo.android.domain.activities.GetFabOptionList;
import com.ixtevo.android.domain.settings.HasEditPermission;

import javax.inject.Provider;

public final class MyHealthViewModel_Factory implements Provider {
  public final Provider<GetFabOptionList> getFabOptionListProvider;

  public final Provider<GetEnabledMyHealthModules> getEnabledMyHealthModulesProvider;

  public final Provider<HasEditPermission> hasEditPermissionProvider;

  public MyHealthViewModel_Factory(Provider<GetFabOptionList> getFabOptionListProvider,
      Provider<GetEnabledMyHealthModules> getEnabledMyHealthModulesProvider,
      Provider<HasEditPermission> hasEditPermissionProvider) {
    this.getFabOptionListProvider = getFabOptionListProvider;
    this.getEnabledMyHealthModulesProvider = getEnabledMyHealthModulesProvider;
    this.hasEditPermissionProvider = hasEditPermissionProvider;
  }

  /**
   * Typed as Object because of the raw Provider interface, so callers must cast; each call returns
   * a distinct instance.
   */
  @Override
  public Object get() {
    return new MyHealthViewModel(getFabOptionListProvider.get(), getEnabledMyHealthModulesProvider.get(), hasEditPermissionProvider.get());
  }
}
