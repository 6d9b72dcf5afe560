/*
 * Creates a new ProcessImageForStatusShare on each get() call from a Context provider and a
 * GetPhotoContent provider, resolving both only when get() is called.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import android.content.Context;

import javax.inject.Provider;

public final class ProcessImageForStatusShare_Factory implements Provider {
  public final Provider<Context> context;

  public final Provider<GetPhotoContent> getPhotoContent;

  public ProcessImageForStatusShare_Factory(
      Provider<Context> context, Provider<GetPhotoContent> getPhotoContent) {
    this.context = context;
    this.getPhotoContent = getPhotoContent;
  }

  @Override
  public Object get() {
    return new ProcessImageForStatusShare(context.get(), getPhotoContent.get());
  }
}
