/*
 * Supplies InfoUrgenciesRepo by handing an InfoUrgenciesRepoImpl to
 * ApplicationModule.provideInfoUrgencyRepository. Construction only stores the module and the
 * implementation provider. The implementation is not requested until get() runs, so building the
 * factory does not yet require the repository's own dependencies.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.InfoUrgenciesRepoImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInfoUrgencyRepositoryFactory
    implements Provider<InfoUrgenciesRepo> {
  private final ApplicationModule module;
  private final Provider<InfoUrgenciesRepoImpl> infoUrgenciesRepoImplProvider;

  public ApplicationModule_ProvideInfoUrgencyRepositoryFactory(
      ApplicationModule module, Provider<InfoUrgenciesRepoImpl> infoUrgenciesRepoImplProvider) {
    this.module = module;
    this.infoUrgenciesRepoImplProvider = infoUrgenciesRepoImplProvider;
  }

  @Override
  public InfoUrgenciesRepo get() {
    return provideInfoUrgencyRepository(module, infoUrgenciesRepoImplProvider.get());
  }

  public static ApplicationModule_ProvideInfoUrgencyRepositoryFactory create(
      ApplicationModule module, Provider<InfoUrgenciesRepoImpl> infoUrgenciesRepoImplProvider) {
    return new ApplicationModule_ProvideInfoUrgencyRepositoryFactory(
        module, infoUrgenciesRepoImplProvider);
  }

  public static InfoUrgenciesRepo provideInfoUrgencyRepository(
      ApplicationModule module, InfoUrgenciesRepoImpl impl) {
    // The static form lets callers skip the factory object entirely while still enforcing that the
    // module never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideInfoUrgencyRepository(impl));
  }
}
