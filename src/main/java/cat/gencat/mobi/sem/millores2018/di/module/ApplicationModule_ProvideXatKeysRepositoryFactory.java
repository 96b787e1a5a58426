/*
 * Supplies XatKeysRepository to the injector by giving an XatKeysRepositoryImpl to
 * ApplicationModule.provideXatKeysRepository. create() and the constructor only store the module
 * and the implementation provider. The work happens in get(), which resolves the implementation
 * and routes it through the static provideXatKeysRepository, so both paths share the same null
 * check.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.XatKeysRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideXatKeysRepositoryFactory
    implements Provider<XatKeysRepository> {
  private final ApplicationModule module;
  private final Provider<XatKeysRepositoryImpl> xatKeysRepositoryImplProvider;

  public ApplicationModule_ProvideXatKeysRepositoryFactory(
      ApplicationModule module, Provider<XatKeysRepositoryImpl> xatKeysRepositoryImplProvider) {
    this.module = module;
    this.xatKeysRepositoryImplProvider = xatKeysRepositoryImplProvider;
  }

  @Override
  public XatKeysRepository get() {
    return provideXatKeysRepository(module, xatKeysRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideXatKeysRepositoryFactory create(
      ApplicationModule module, Provider<XatKeysRepositoryImpl> xatKeysRepositoryImplProvider) {
    return new ApplicationModule_ProvideXatKeysRepositoryFactory(
        module, xatKeysRepositoryImplProvider);
  }

  public static XatKeysRepository provideXatKeysRepository(
      ApplicationModule module, XatKeysRepositoryImpl impl) {
    // A null from the module stops provision with an exception rather than reaching injected code.
    return Preconditions.checkNotNullFromProvides(module.provideXatKeysRepository(impl));
  }
}
