/*
 * Creates RateDialogPresenter objects: get() constructs one and lets membersInjector set its
 * context and session before returning it; the view is not injected and must still be given
 * through setView.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a RateDialogPresenter, then fills its fields.
 */
public final class RateDialogPresenterFactory implements Factory<RateDialogPresenter> {
  private final MembersInjector<RateDialogPresenter> membersInjector;

  public RateDialogPresenterFactory(
      MembersInjector<RateDialogPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RateDialogPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new RateDialogPresenter());
  }

  /**
   * Same result as calling the constructor, typed as Factory.
   */
  public static Factory<RateDialogPresenter> create(
      MembersInjector<RateDialogPresenter> membersInjector) {
    return new RateDialogPresenterFactory(membersInjector);
  }
}
