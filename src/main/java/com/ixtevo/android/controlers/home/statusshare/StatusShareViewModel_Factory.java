/*
 * Builds a new StatusShareViewModel on each get() call by taking one instance from each of seven
 * providers and passing them to the constructor in field order. The factory holds only the
 * providers, so whether a dependency is shared or new is decided by each provider, not here. No
 * view model is cached.
 */
package com.ixtevo.android.controlers.home.statusshare;

import com.ixtevo.android.controlers.home.statusshare.usecases.GetCircleSelectionList;
import com.ixtevo.android.controlers.home.statusshare.usecases.GetStatusContentList;
import com.ixtevo.android.controlers.home.statusshare.usecases.ProcessImageForStatusShare;
import com.ixtevo.android.controlers.home.statusshare.usecases.UpdatePost;
import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.domain.challenge.SaveChallenge;
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup;

import javax.inject.Provider;

public final class StatusShareViewModel_Factory implements Provider {
  public final Provider<AppDispatcher> appDispatcher;

  public final Provider<GetStatusContentList> getStatusContentList;

  public final Provider<UpdatePost> updatePost;

  public final Provider<GetJoinedCorporateGroup> getJoinedCorporateGroup;

  public final Provider<ProcessImageForStatusShare> processImageForStatusShare;

  public final Provider<SaveChallenge> saveChallenge;

  public final Provider<GetCircleSelectionList> getCircleSelectionList;

  /**
   * Only stores the providers; none is called until get(), so creating the factory builds no
   * dependencies.
   */
  public StatusShareViewModel_Factory(
      Provider<AppDispatcher> appDispatcher,
      Provider<GetStatusContentList> getStatusContentList,
      Provider<UpdatePost> updatePost,
      Provider<GetJoinedCorporateGroup> getJoinedCorporateGroup,
      Provider<ProcessImageForStatusShare> processImageForStatusShare,
      Provider<SaveChallenge> saveChallenge,
      Provider<GetCircleSelectionList> getCircleSelectionList) {
    this.appDispatcher = appDispatcher;
    this.getStatusContentList = getStatusContentList;
    this.updatePost = updatePost;
    this.getJoinedCorporateGroup = getJoinedCorporateGroup;
    this.processImageForStatusShare = processImageForStatusShare;
    this.saveChallenge = saveChallenge;
    this.getCircleSelectionList = getCircleSelectionList;
  }

  /**
   * Resolves all seven dependencies at the moment of the call. The raw Provider type means callers
   * get Object back and must cast it to StatusShareViewModel.
   */
  @Override
  public Object get() {
    return new StatusShareViewModel(
        appDispatcher.get(),
        getStatusContentList.get(),
        updatePost.get(),
        getJoinedCorporateGroup.get(),
        processImageForStatusShare.get(),
        saveChallenge.get(),
        getCircleSelectionList.get());
  }
}
