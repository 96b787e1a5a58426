/*
 * Builds GetConfigUseCase objects on demand from a ConfigRepository provider and a ConfigMapper
 * provider, and implements javax.inject.Provider so an injector can ask it for instances. The
 * static create method wraps the two providers in a factory. get resolves both providers and
 * passes the results to newInstance. newInstance calls the use case constructor directly, so
 * manual wiring or tests can build one without any providers.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.config;

import cat.gencat.mobi.sem.millores2018.domain.mapper.ConfigMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.ConfigRepository;

import javax.inject.Provider;

public final class GetConfigUseCase_Factory implements Provider {
    /**
     * Kept as a provider rather than a resolved repository, so each get call asks it again.
     */
    private final Provider<ConfigRepository> configRepositoryProvider;

    private final Provider<ConfigMapper> configMapperProvider;

    public GetConfigUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
                                    Provider<ConfigMapper> configMapperProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.configMapperProvider = configMapperProvider;
    }

    @Override
    public GetConfigUseCase get() {
        return newInstance(configRepositoryProvider.get(), configMapperProvider.get());
    }

    public static GetConfigUseCase_Factory create(Provider<ConfigRepository> configRepositoryProvider,
                                                  Provider<ConfigMapper> configMapperProvider) {
        return new GetConfigUseCase_Factory(configRepositoryProvider, configMapperProvider);
    }

    public static GetConfigUseCase newInstance(ConfigRepository configRepository,
                                               ConfigMapper configMapper) {
        return new GetConfigUseCase(configRepository, configMapper);
    }
}
