/*
 * Fills the presenter field of a WaitingVideoCallFragment after the fragment exists. injectMembers
 * pulls one presenter from the provider and writes it straight into the fragment's
 * waitingVideoCallPresenter field. Because the assignment is direct, that field must stay visible
 * to this package. Making it private would break compilation here.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitingVideoCallFragment_MembersInjector implements MembersInjector<WaitingVideoCallFragment> {
  private final Provider<WaitingVideoCallFragmentPresenter> waitingVideoCallPresenterProvider;

  public WaitingVideoCallFragment_MembersInjector(Provider<WaitingVideoCallFragmentPresenter> waitingVideoCallPresenterProvider) {
    this.waitingVideoCallPresenterProvider = waitingVideoCallPresenterProvider;
  }

  public static MembersInjector<WaitingVideoCallFragment> create(Provider<WaitingVideoCallFragmentPresenter> waitingVideoCallPresenterProvider) {
    return new WaitingVideoCallFragment_MembersInjector(waitingVideoCallPresenterProvider);
  }

  @Override
  public void injectMembers(WaitingVideoCallFragment instance) {
    // A new provider lookup happens on every injection, so injecting the same fragment twice
    // replaces the presenter with whatever the provider returns the second time.
    injectWaitingVideoCallPresenter(instance, waitingVideoCallPresenterProvider.get());
  }

  public static void injectWaitingVideoCallPresenter(WaitingVideoCallFragment instance, WaitingVideoCallFragmentPresenter waitingVideoCallPresenter) {
    // This is a plain field write with no null check. Whatever the provider gave, including null,
    // ends up on the fragment.
    instance.waitingVideoCallPresenter = waitingVideoCallPresenter;
  }
}
