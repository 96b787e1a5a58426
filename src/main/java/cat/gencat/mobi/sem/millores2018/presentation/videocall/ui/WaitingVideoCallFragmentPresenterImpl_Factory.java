/*
 * Builds WaitingVideoCallFragmentPresenterImpl objects from four providers: the view, the
 * room-fetching use case, the leave use case and an Android Context. get() resolves all four
 * providers on every call and hands them to newInstance, which is the only place the constructor
 * is called. create and the public constructor both just capture the providers, so nothing is
 * resolved until get() runs.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall.ui;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetAbandonaUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetObtenirSalaUseCase;

import javax.inject.Provider;

/**
 * The provider fields are resolved lazily, one get() each per presenter built, so a scoped
 * provider can return the same object across presenters.
 */
public final class WaitingVideoCallFragmentPresenterImpl_Factory implements Provider<WaitingVideoCallFragmentPresenterImpl> {
  private final Provider<WaitingVideoCallFragmentView> viewProvider;

  private final Provider<GetObtenirSalaUseCase> getObtenirSalaUseCaseProvider;

  private final Provider<GetAbandonaUseCase> getAbandonaUseCaseProvider;

  private final Provider<Context> contextProvider;

  public WaitingVideoCallFragmentPresenterImpl_Factory(
      Provider<WaitingVideoCallFragmentView> viewProvider,
      Provider<GetObtenirSalaUseCase> getObtenirSalaUseCaseProvider,
      Provider<GetAbandonaUseCase> getAbandonaUseCaseProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.getObtenirSalaUseCaseProvider = getObtenirSalaUseCaseProvider;
    this.getAbandonaUseCaseProvider = getAbandonaUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WaitingVideoCallFragmentPresenterImpl get() {
    // Java evaluates the arguments left to right, so the view is obtained before either use case
    // or the context. If a provider throws, the providers after it are not called.
    return newInstance(viewProvider.get(), getObtenirSalaUseCaseProvider.get(), getAbandonaUseCaseProvider.get(), contextProvider.get());
  }

  public static WaitingVideoCallFragmentPresenterImpl_Factory create(Provider<WaitingVideoCallFragmentView> viewProvider, Provider<GetObtenirSalaUseCase> getObtenirSalaUseCaseProvider, Provider<GetAbandonaUseCase> getAbandonaUseCaseProvider, Provider<Context> contextProvider) {
    return new WaitingVideoCallFragmentPresenterImpl_Factory(viewProvider, getObtenirSalaUseCaseProvider, getAbandonaUseCaseProvider, contextProvider);
  }

  /**
   * Argument order must match the presenter constructor exactly. Swapping the two use-case
   * parameters here would still compile only if their types matched, and they do not, so the
   * compiler enforces this order.
   */
  public static WaitingVideoCallFragmentPresenterImpl newInstance(WaitingVideoCallFragmentView view, GetObtenirSalaUseCase getObtenirSalaUseCase, GetAbandonaUseCase getAbandonaUseCase, Context context) {
    return new WaitingVideoCallFragmentPresenterImpl(view, getObtenirSalaUseCase, getAbandonaUseCase, context);
  }
}
