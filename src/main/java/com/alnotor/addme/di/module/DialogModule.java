package com.alnotor.addme.di.module;

import android.app.Dialog;

import com.alnotor.addme.di.LoadingDialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the LoadingDialogHelper's loading dialog; the helper makes it once per activity.
 */
public final class DialogModule implements Factory<Dialog> {
  private final LoadingDialogHelper module;

  public DialogModule(LoadingDialogHelper module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Dialog get() {
    return Preconditions.checkNotNull(
        module.getDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dialog> create(LoadingDialogHelper module) {
    return new DialogModule(module);
  }
}
