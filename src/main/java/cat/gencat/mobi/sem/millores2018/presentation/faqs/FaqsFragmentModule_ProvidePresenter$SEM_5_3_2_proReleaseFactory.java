/*
 * Supplies the FaqsFragmentPresenter binding by passing a FaqsFragmentPresenterImpl from its
 * provider to the module's providePresenter$SEM_5_3_2_proRelease method. get fetches the impl and
 * delegates to the static method, which rejects a null result from the module before returning it.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs;

import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaqsFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory implements Provider<FaqsFragmentPresenter> {
  private final FaqsFragmentModule module;

  private final Provider<FaqsFragmentPresenterImpl> presenterProvider;

  public FaqsFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(
      FaqsFragmentModule module, 
      Provider<FaqsFragmentPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FaqsFragmentPresenter get() {  
    // An impl is requested from the provider on every get, and the module method decides which
    // presenter is returned for it.
    return providePresenter$SEM_5_3_2_proRelease(module, presenterProvider.get());
  }

  public static FaqsFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory create(
      FaqsFragmentModule module, 
      Provider<FaqsFragmentPresenterImpl> presenterProvider) {  
    return new FaqsFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(module, presenterProvider);
  }

  public static FaqsFragmentPresenter providePresenter$SEM_5_3_2_proRelease(
      FaqsFragmentModule module,
      FaqsFragmentPresenterImpl impl) {
    FaqsFragmentPresenter presenter = module.providePresenter$SEM_5_3_2_proRelease(impl);
    // Throws if the module method returned null, so callers of get never receive a null presenter.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
