/*
 * A Dagger factory for DailyLoginDialog. Each get() creates the dialog with its no-argument
 * constructor and injects it before returning. No context or other provider is needed to build it.
 */
package com.alnotor.addme.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a DailyLoginDialog, then fills its fields.
 */
public final class DailyLoginDialogFactory implements Factory<DailyLoginDialog> {
  private final MembersInjector<DailyLoginDialog> membersInjector;

  public DailyLoginDialogFactory(
      MembersInjector<DailyLoginDialog> membersInjector) {
    // Active only with assertions enabled; a null injector otherwise fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DailyLoginDialog get() {
    // Every call creates a separate dialog.
    return MembersInjectors.injectMembers(membersInjector, new DailyLoginDialog());
  }

  public static Factory<DailyLoginDialog> create(
      MembersInjector<DailyLoginDialog> membersInjector) {
    return new DailyLoginDialogFactory(membersInjector);
  }
}
