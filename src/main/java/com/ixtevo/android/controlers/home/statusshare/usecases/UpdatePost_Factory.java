/*
 * Creates a new UpdatePost on each get() call from six providers: an AppDispatcher, a SyncManager
 * and four statusshare use cases, covering data processing, content upload, cache saving and
 * profile feed upload. UpdatePost therefore receives every step of the post update flow through
 * its constructor.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.syncutility.SyncManager;

import javax.inject.Provider;

public final class UpdatePost_Factory implements Provider {
  public final Provider<AppDispatcher> appDispatcher;

  public final Provider<SyncManager> syncManager;

  public final Provider<ProcessPostDataForUpload> processPostDataForUpload;

  public final Provider<UploadStatusContent> uploadStatusContent;

  public final Provider<SaveStatusToCache> saveStatusToCache;

  public final Provider<UploadProfileFeed> uploadProfileFeed;

  public UpdatePost_Factory(
      Provider<AppDispatcher> appDispatcher,
      Provider<SyncManager> syncManager,
      Provider<ProcessPostDataForUpload> processPostDataForUpload,
      Provider<UploadStatusContent> uploadStatusContent,
      Provider<SaveStatusToCache> saveStatusToCache,
      Provider<UploadProfileFeed> uploadProfileFeed) {
    this.appDispatcher = appDispatcher;
    this.syncManager = syncManager;
    this.processPostDataForUpload = processPostDataForUpload;
    this.uploadStatusContent = uploadStatusContent;
    this.saveStatusToCache = saveStatusToCache;
    this.uploadProfileFeed = uploadProfileFeed;
  }

  /**
   * Each dependency is resolved afresh here in constructor order, so two calls can produce view
   * models with separate use case objects unless the providers return shared ones.
   */
  @Override
  public Object get() {
    return new UpdatePost(
        appDispatcher.get(),
        syncManager.get(),
        processPostDataForUpload.get(),
        uploadStatusContent.get(),
        saveStatusToCache.get(),
        uploadProfileFeed.get());
  }
}
