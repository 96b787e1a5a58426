/*
 * Provides FaqsDAO from a FaqsDaoImpl via DaoModule.provideFaqs, following the same shape as the
 * DEAsDAO factory for that module. The implementation provider is consulted only when get() runs.
 * The static provideFaqs performs the module call plus a null check.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDAO;
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDaoImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideFaqsFactory implements Provider<FaqsDAO> {
  private final DaoModule module;
  private final Provider<FaqsDaoImpl> faqsDaoImplProvider;

  public DaoModule_ProvideFaqsFactory(
      DaoModule module, Provider<FaqsDaoImpl> faqsDaoImplProvider) {
    this.module = module;
    this.faqsDaoImplProvider = faqsDaoImplProvider;
  }

  @Override
  public FaqsDAO get() {
    // No caching happens here, so instance sharing depends on the provider.
    return provideFaqs(module, faqsDaoImplProvider.get());
  }

  public static DaoModule_ProvideFaqsFactory create(
      DaoModule module, Provider<FaqsDaoImpl> faqsDaoImplProvider) {
    return new DaoModule_ProvideFaqsFactory(module, faqsDaoImplProvider);
  }

  public static FaqsDAO provideFaqs(DaoModule module, FaqsDaoImpl impl) {
    return Preconditions.checkNotNullFromProvides(module.provideFaqs(impl));
  }
}
