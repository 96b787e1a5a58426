/*
 * Supplies the ConfigRepository binding for injection by asking ApplicationModule to turn a
 * ConfigRepositoryImpl into the interface type. On every call, get() pulls an implementation from
 * the stored provider and passes it, with the module, to the static provideConfigRepository. That
 * static method can also be called directly without building a factory.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.ConfigRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.ConfigRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigRepositoryFactory
    implements Provider<ConfigRepository> {
  private final ApplicationModule module;
  private final Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  public ApplicationModule_ProvideConfigRepositoryFactory(
      ApplicationModule module, Provider<ConfigRepositoryImpl> configRepositoryImplProvider) {
    this.module = module;
    this.configRepositoryImplProvider = configRepositoryImplProvider;
  }

  @Override
  public ConfigRepository get() {
    return provideConfigRepository(module, configRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideConfigRepositoryFactory create(
      ApplicationModule module, Provider<ConfigRepositoryImpl> configRepositoryImplProvider) {
    return new ApplicationModule_ProvideConfigRepositoryFactory(
        module, configRepositoryImplProvider);
  }

  public static ConfigRepository provideConfigRepository(
      ApplicationModule module, ConfigRepositoryImpl impl) {
    // A null return from the module method throws an exception here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(module.provideConfigRepository(impl));
  }
}
