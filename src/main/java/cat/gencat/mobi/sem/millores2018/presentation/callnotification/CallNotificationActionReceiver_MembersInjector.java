/*
 * Fills the checkVideoCallNotificationUseCase field of a CallNotificationActionReceiver that was
 * created elsewhere, following Dagger's MembersInjector contract. The injector keeps a Provider of
 * the use case. injectMembers takes one value from it and delegates to the static
 * injectCheckVideoCallNotificationUseCase, which writes the field directly, so the field has to be
 * reachable from this package.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification;

import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.CheckVideoCallNotificationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallNotificationActionReceiver_MembersInjector
    implements MembersInjector<CallNotificationActionReceiver> {
  private final Provider<CheckVideoCallNotificationUseCase>
      checkVideoCallNotificationUseCaseProvider;

  public CallNotificationActionReceiver_MembersInjector(
      Provider<CheckVideoCallNotificationUseCase> checkVideoCallNotificationUseCaseProvider) {
    this.checkVideoCallNotificationUseCaseProvider = checkVideoCallNotificationUseCaseProvider;
  }

  public static MembersInjector<CallNotificationActionReceiver> create(
      Provider<CheckVideoCallNotificationUseCase> checkVideoCallNotificationUseCaseProvider) {
    return new CallNotificationActionReceiver_MembersInjector(
        checkVideoCallNotificationUseCaseProvider);
  }

  @Override
  public void injectMembers(CallNotificationActionReceiver instance) {
    // The provider is asked once per injected receiver, so two receivers may get different use
    // case objects.
    injectCheckVideoCallNotificationUseCase(
        instance, checkVideoCallNotificationUseCaseProvider.get());
  }

  public static void injectCheckVideoCallNotificationUseCase(
      CallNotificationActionReceiver instance,
      CheckVideoCallNotificationUseCase checkVideoCallNotificationUseCase) {
    // A plain field write with no null check; whatever value is passed is stored unchanged.
    instance.checkVideoCallNotificationUseCase = checkVideoCallNotificationUseCase;
  }
}
