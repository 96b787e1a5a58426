/*
 * Provides an EquipmentsRepo by passing an EquipmentsRepoImpl to
 * ApplicationModule.provideExpedienciesRepository. get() resolves the implementation through the
 * held provider each time it is called. It then delegates to the static method, so both injection
 * paths share one null check.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.EquipmentsRepoImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideExpedienciesRepositoryFactory
    implements Provider<EquipmentsRepo> {
  private final ApplicationModule module;
  private final Provider<EquipmentsRepoImpl> equipmentsRepoImplProvider;

  public ApplicationModule_ProvideExpedienciesRepositoryFactory(
      ApplicationModule module, Provider<EquipmentsRepoImpl> equipmentsRepoImplProvider) {
    this.module = module;
    this.equipmentsRepoImplProvider = equipmentsRepoImplProvider;
  }

  @Override
  public EquipmentsRepo get() {
    return provideExpedienciesRepository(module, equipmentsRepoImplProvider.get());
  }

  public static ApplicationModule_ProvideExpedienciesRepositoryFactory create(
      ApplicationModule module, Provider<EquipmentsRepoImpl> equipmentsRepoImplProvider) {
    return new ApplicationModule_ProvideExpedienciesRepositoryFactory(
        module, equipmentsRepoImplProvider);
  }

  public static EquipmentsRepo provideExpedienciesRepository(
      ApplicationModule module, EquipmentsRepoImpl impl) {
    // Throws if the module yields null, so callers of get() never receive a null repository.
    return Preconditions.checkNotNullFromProvides(module.provideExpedienciesRepository(impl));
  }
}
