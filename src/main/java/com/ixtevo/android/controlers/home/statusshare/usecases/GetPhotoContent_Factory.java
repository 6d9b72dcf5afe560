/*
 * Creates a new GetPhotoContent on each get() call, passing in the Context its provider supplies.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases;

import android.content.Context;

import javax.inject.Provider;

public final class GetPhotoContent_Factory implements Provider {
  public final Provider<Context> context;

  public GetPhotoContent_Factory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public Object get() {
    return new GetPhotoContent(context.get());
  }
}
