/*
 * Exposes a RegisterRepository to the injection graph by feeding a RegisterRepositoryImpl into
 * ApplicationModule.provideRegistreRepository. Both get() and the static provideRegistreRepository
 * lead to that one module call. get() first fetches the implementation from its stored provider.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.RegisterRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.RegisterRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRegistreRepositoryFactory
    implements Provider<RegisterRepository> {
  private final ApplicationModule module;
  private final Provider<RegisterRepositoryImpl> registerRepositoryImplProvider;

  public ApplicationModule_ProvideRegistreRepositoryFactory(
      ApplicationModule module, Provider<RegisterRepositoryImpl> registerRepositoryImplProvider) {
    this.module = module;
    this.registerRepositoryImplProvider = registerRepositoryImplProvider;
  }

  @Override
  public RegisterRepository get() {
    // Each call repeats the provider lookup and the module call, so any sharing of instances comes
    // from the provider, not from here.
    return provideRegistreRepository(module, registerRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideRegistreRepositoryFactory create(
      ApplicationModule module, Provider<RegisterRepositoryImpl> registerRepositoryImplProvider) {
    return new ApplicationModule_ProvideRegistreRepositoryFactory(
        module, registerRepositoryImplProvider);
  }

  public static RegisterRepository provideRegistreRepository(
      ApplicationModule module, RegisterRepositoryImpl impl) {
    // Throws when the module returns null rather than passing null onward.
    return Preconditions.checkNotNullFromProvides(module.provideRegistreRepository(impl));
  }
}
