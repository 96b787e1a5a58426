/*
 * Supplies GetInfoUrgenciesPrimaryUseCase objects from an InfoUrgenciesRepo provider and a
 * NewInfoUrgenciesMapper provider. These are the same dependency types the hospital factory takes,
 * so both use cases can be fed by the same providers. create builds the factory, get resolves the
 * providers and delegates to newInstance, and newInstance calls the constructor directly.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies;

import cat.gencat.mobi.sem.millores2018.domain.mapper.NewInfoUrgenciesMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo;

import javax.inject.Provider;

public final class GetInfoUrgenciesPrimaryUseCase_Factory implements Provider {
    private final Provider<InfoUrgenciesRepo> infoUrgenciesRepoProvider;

    /**
     * Holds a provider of NewInfoUrgenciesMapper, matching the second parameter of newInstance.
     */
    private final Provider<NewInfoUrgenciesMapper> infoUrgenciesMapperProvider;

    public GetInfoUrgenciesPrimaryUseCase_Factory(
            Provider<InfoUrgenciesRepo> infoUrgenciesRepoProvider,
            Provider<NewInfoUrgenciesMapper> infoUrgenciesMapperProvider) {
        this.infoUrgenciesRepoProvider = infoUrgenciesRepoProvider;
        this.infoUrgenciesMapperProvider = infoUrgenciesMapperProvider;
    }

    @Override
    public GetInfoUrgenciesPrimaryUseCase get() {
        // Providers are asked on every call, repository first, and a new use case object is
        // returned each time.
        return newInstance(infoUrgenciesRepoProvider.get(), infoUrgenciesMapperProvider.get());
    }

    public static GetInfoUrgenciesPrimaryUseCase_Factory create(
            Provider<InfoUrgenciesRepo> infoUrgenciesRepoProvider,
            Provider<NewInfoUrgenciesMapper> infoUrgenciesMapperProvider) {
        return new GetInfoUrgenciesPrimaryUseCase_Factory(
                infoUrgenciesRepoProvider, infoUrgenciesMapperProvider);
    }

    public static GetInfoUrgenciesPrimaryUseCase newInstance(
            InfoUrgenciesRepo infoUrgenciesRepo,
            NewInfoUrgenciesMapper infoUrgenciesMapper) {
        return new GetInfoUrgenciesPrimaryUseCase(infoUrgenciesRepo, infoUrgenciesMapper);
    }
}
