/*
 * Creates a new GetCircleSelectionList on each get() call from four providers: Android Resources,
 * an AppDispatcher, GetJoinedCorporateGroup and LoadAllFamUseCase. The constructor only keeps the
 * providers, so nothing is resolved until get() runs.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import android.content.res.Resources;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.domain.fam.LoadAllFamUseCase;
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup;

import javax.inject.Provider;

public final class GetCircleSelectionList_Factory implements Provider {
  public final Provider<Resources> resources;

  public final Provider<AppDispatcher> appDispatcher;

  public final Provider<GetJoinedCorporateGroup> getJoinedCorporateGroup;

  public final Provider<LoadAllFamUseCase> loadAllFamUseCase;

  /**
   * The parameter order matches the GetCircleSelectionList constructor that get() calls, so
   * reordering one means reordering the other.
   */
  public GetCircleSelectionList_Factory(
      Provider<Resources> resources,
      Provider<AppDispatcher> appDispatcher,
      Provider<GetJoinedCorporateGroup> getJoinedCorporateGroup,
      Provider<LoadAllFamUseCase> loadAllFamUseCase) {
    this.resources = resources;
    this.appDispatcher = appDispatcher;
    this.getJoinedCorporateGroup = getJoinedCorporateGroup;
    this.loadAllFamUseCase = loadAllFamUseCase;
  }

  /**
   * Each call resolves all four providers afresh and returns the result as Object, so callers must
   * cast it.
   */
  @Override
  public Object get() {
    return new GetCircleSelectionList(
        resources.get(),
        appDispatcher.get(),
        getJoinedCorporateGroup.get(),
        loadAllFamUseCase.get());
  }
}
