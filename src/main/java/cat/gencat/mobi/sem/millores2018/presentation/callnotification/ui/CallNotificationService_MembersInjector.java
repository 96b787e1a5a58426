/*
 * Sets the checkVideoCallNotificationUseCase field on a CallNotificationService after the service
 * has been created, following Dagger's MembersInjector contract. The injector stores a Provider of
 * the use case. injectMembers resolves it once and passes the value to the static
 * injectCheckVideoCallNotificationUseCase, which assigns the field directly from this package.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui;

import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.CheckVideoCallNotificationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallNotificationService_MembersInjector implements MembersInjector<CallNotificationService> {
  private final Provider<CheckVideoCallNotificationUseCase> checkVideoCallNotificationUseCaseProvider;

  public CallNotificationService_MembersInjector(Provider<CheckVideoCallNotificationUseCase> checkVideoCallNotificationUseCaseProvider) {
    this.checkVideoCallNotificationUseCaseProvider = checkVideoCallNotificationUseCaseProvider;
  }

  public static MembersInjector<CallNotificationService> create(
      Provider<CheckVideoCallNotificationUseCase> checkVideoCallNotificationUseCaseProvider) {
    return new CallNotificationService_MembersInjector(checkVideoCallNotificationUseCaseProvider);
  }

  @Override
  public void injectMembers(CallNotificationService instance) {
    // Each injected service gets its own call to the provider.
    injectCheckVideoCallNotificationUseCase(instance, checkVideoCallNotificationUseCaseProvider.get());
  }

  public static void injectCheckVideoCallNotificationUseCase(CallNotificationService instance,
      CheckVideoCallNotificationUseCase checkVideoCallNotificationUseCase) {
    // Direct assignment with no check, so a null use case would be stored as is and the service's
    // earlier field value is overwritten.
    instance.checkVideoCallNotificationUseCase = checkVideoCallNotificationUseCase;
  }
}
