/*
 * Creates FaqsFragmentPresenterImpl objects from a FaqsFragmentView provider and a GetFaqsUseCase
 * provider. get asks each provider once, view first, and passes both values to newInstance, which
 * calls the impl's constructor. create is the static way to build the factory from the two
 * providers.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui;

import cat.gencat.mobi.sem.millores2018.domain.usecase.faqs.GetFaqsUseCase;

import javax.inject.Provider;

public final class FaqsFragmentPresenterImpl_Factory implements Provider<FaqsFragmentPresenterImpl> {
  private final Provider<FaqsFragmentView> viewProvider;

  private final Provider<GetFaqsUseCase> getFaqsUseCaseProvider;

  public FaqsFragmentPresenterImpl_Factory(
      Provider<FaqsFragmentView> viewProvider, 
      Provider<GetFaqsUseCase> getFaqsUseCaseProvider) {  
    this.viewProvider = viewProvider;
    this.getFaqsUseCaseProvider = getFaqsUseCaseProvider;
  }

  @Override
  public FaqsFragmentPresenterImpl get() {  
    // Nothing is cached, so each call yields a distinct presenter impl.
    return newInstance(viewProvider.get(), getFaqsUseCaseProvider.get());
  }

  public static FaqsFragmentPresenterImpl_Factory create(
      Provider<FaqsFragmentView> viewProvider, 
      Provider<GetFaqsUseCase> getFaqsUseCaseProvider) {  
    return new FaqsFragmentPresenterImpl_Factory(viewProvider, getFaqsUseCaseProvider);
  }

  public static FaqsFragmentPresenterImpl newInstance(FaqsFragmentView view, GetFaqsUseCase getFaqsUseCase) {
    return new FaqsFragmentPresenterImpl(view, getFaqsUseCase);
  }
}
