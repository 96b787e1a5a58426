/*
 * Turns a FaqsRepositoryImpl into the FaqsRepository interface for injection, leaving the
 * conversion to ApplicationModule.provideFaqsRepository. The factory holds the module and a
 * provider of the implementation. get() combines them on demand and keeps no instance of its own.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.FaqsRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.FaqsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFaqsRepositoryFactory
    implements Provider<FaqsRepository> {
  private final ApplicationModule module;
  private final Provider<FaqsRepositoryImpl> faqsRepositoryImplProvider;

  public ApplicationModule_ProvideFaqsRepositoryFactory(
      ApplicationModule module, Provider<FaqsRepositoryImpl> faqsRepositoryImplProvider) {
    this.module = module;
    this.faqsRepositoryImplProvider = faqsRepositoryImplProvider;
  }

  @Override
  public FaqsRepository get() {
    // Nothing is cached, so two calls make two provider lookups and two module invocations.
    return provideFaqsRepository(module, faqsRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideFaqsRepositoryFactory create(
      ApplicationModule module, Provider<FaqsRepositoryImpl> faqsRepositoryImplProvider) {
    return new ApplicationModule_ProvideFaqsRepositoryFactory(module, faqsRepositoryImplProvider);
  }

  public static FaqsRepository provideFaqsRepository(
      ApplicationModule module, FaqsRepositoryImpl impl) {
    // A null result from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(module.provideFaqsRepository(impl));
  }
}
