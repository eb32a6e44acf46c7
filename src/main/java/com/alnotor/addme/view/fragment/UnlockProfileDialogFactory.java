/*
 * Supplies UnlockProfileDialog objects. Each get() makes a new dialog and runs the stored
 * MembersInjector on it through MembersInjectors.injectMembers, which returns that same dialog, so
 * callers never receive it with viewModel unset.
 */
package com.alnotor.addme.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a UnlockProfileDialog, then fills its fields.
 */
public final class UnlockProfileDialogFactory implements Factory<UnlockProfileDialog> {
  private final MembersInjector<UnlockProfileDialog> membersInjector;

  public UnlockProfileDialogFactory(
      MembersInjector<UnlockProfileDialog> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UnlockProfileDialog get() {
    return MembersInjectors.injectMembers(membersInjector, new UnlockProfileDialog());
  }

  public static Factory<UnlockProfileDialog> create(
      MembersInjector<UnlockProfileDialog> membersInjector) {
    return new UnlockProfileDialogFactory(membersInjector);
  }
}
