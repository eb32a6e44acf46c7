package com.alnotor.addme.di.module;

import android.content.Context;

import com.alnotor.addme.di.LoadingDialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the activity the LoadingDialogHelper was made for.
 */
public final class ContextModule implements Factory<Context> {
  private final LoadingDialogHelper module;

  public ContextModule(LoadingDialogHelper module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(LoadingDialogHelper module) {
    return new ContextModule(module);
  }
}
