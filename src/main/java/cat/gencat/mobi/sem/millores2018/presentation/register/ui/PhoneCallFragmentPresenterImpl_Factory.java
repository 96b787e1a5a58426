/*
 * Constructs PhoneCallFragmentPresenterImpl from a view, a register use case, a config use case
 * and a Context, each drawn from its own provider. get resolves all four and forwards them to
 * newInstance, which calls the constructor directly; create and the constructor only store the
 * providers. This class implements the Provider<PhoneCallFragmentPresenterImpl> type that the
 * module's presenter factory takes as its input.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register.ui;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.domain.usecase.config.GetConfigUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.register.DoRegisterUseCase;

import javax.inject.Provider;

public final class PhoneCallFragmentPresenterImpl_Factory implements Provider<PhoneCallFragmentPresenterImpl> {
  private final Provider<PhoneCallFragmentView> viewProvider;

  private final Provider<DoRegisterUseCase> doRegisterUseCaseProvider;

  private final Provider<GetConfigUseCase> getConfigUseCaseProvider;

  private final Provider<Context> contextProvider;

  public PhoneCallFragmentPresenterImpl_Factory(Provider<PhoneCallFragmentView> viewProvider,
      Provider<DoRegisterUseCase> doRegisterUseCaseProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider, Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.doRegisterUseCaseProvider = doRegisterUseCaseProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Arguments are resolved left to right (view, register use case, config use case, context), so
   * if one provider throws, the providers after it are not called and no presenter is built.
   */
  @Override
  public PhoneCallFragmentPresenterImpl get() {
    return newInstance(
        viewProvider.get(), doRegisterUseCaseProvider.get(), getConfigUseCaseProvider.get(), contextProvider.get());
  }

  public static PhoneCallFragmentPresenterImpl_Factory create(
      Provider<PhoneCallFragmentView> viewProvider,
      Provider<DoRegisterUseCase> doRegisterUseCaseProvider,
      Provider<GetConfigUseCase> getConfigUseCaseProvider, Provider<Context> contextProvider) {
    return new PhoneCallFragmentPresenterImpl_Factory(
        viewProvider, doRegisterUseCaseProvider, getConfigUseCaseProvider, contextProvider);
  }

  /**
   * Static, so a component that holds resolved dependencies can build the presenter without
   * providers; the parameter order mirrors the constructor's.
   */
  public static PhoneCallFragmentPresenterImpl newInstance(PhoneCallFragmentView view,
      DoRegisterUseCase doRegisterUseCase, GetConfigUseCase getConfigUseCase, Context context) {
    return new PhoneCallFragmentPresenterImpl(view, doRegisterUseCase, getConfigUseCase, context);
  }
}
