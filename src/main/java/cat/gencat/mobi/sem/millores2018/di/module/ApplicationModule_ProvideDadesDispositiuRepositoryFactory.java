/*
 * Binds DadesDispositiuRepository by routing a DadesDispositiuRepositoryImpl through
 * ApplicationModule.provideDadesDispositiuRepository. The instance path, get(), and the static
 * path, provideDadesDispositiuRepository, both end in the same module call. create() is only a
 * named constructor for wiring the graph.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.DadesDispositiuRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.DadesDispositiuRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDadesDispositiuRepositoryFactory
    implements Provider<DadesDispositiuRepository> {
  private final ApplicationModule module;
  private final Provider<DadesDispositiuRepositoryImpl> dadesDispositiuRepositoryImplProvider;

  public ApplicationModule_ProvideDadesDispositiuRepositoryFactory(
      ApplicationModule module,
      Provider<DadesDispositiuRepositoryImpl> dadesDispositiuRepositoryImplProvider) {
    this.module = module;
    this.dadesDispositiuRepositoryImplProvider = dadesDispositiuRepositoryImplProvider;
  }

  @Override
  public DadesDispositiuRepository get() {
    // The implementation is requested from its provider on every call, so whether consumers share
    // one repository depends on how that provider behaves, not on this class.
    return provideDadesDispositiuRepository(module, dadesDispositiuRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideDadesDispositiuRepositoryFactory create(
      ApplicationModule module,
      Provider<DadesDispositiuRepositoryImpl> dadesDispositiuRepositoryImplProvider) {
    return new ApplicationModule_ProvideDadesDispositiuRepositoryFactory(
        module, dadesDispositiuRepositoryImplProvider);
  }

  public static DadesDispositiuRepository provideDadesDispositiuRepository(
      ApplicationModule module, DadesDispositiuRepositoryImpl impl) {
    // The null check makes a module method that returns null fail here with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideDadesDispositiuRepository(impl));
  }
}
