/*
 * Supplies DadesDispositiuUseCase objects by pairing a DadesDispositiuRepository with a
 * DadesDispositiuMapper, both obtained through javax.inject.Provider. The static create method
 * builds the factory from the two providers. get resolves them and delegates to newInstance, which
 * is the one place the use case constructor is called. Callers that already hold a repository and
 * a mapper can call newInstance directly and skip the providers.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.dadesdispositiu;

import cat.gencat.mobi.sem.millores2018.domain.mapper.DadesDispositiuMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.DadesDispositiuRepository;

import javax.inject.Provider;

public final class DadesDispositiuUseCase_Factory implements Provider {
    /**
     * Stored unresolved so the repository is fetched on each get call, not once at construction.
     */
    private final Provider<DadesDispositiuRepository> dadesDispositiuRepositoryProvider;

    private final Provider<DadesDispositiuMapper> dadesDispositiuMapperProvider;

    public DadesDispositiuUseCase_Factory(
            Provider<DadesDispositiuRepository> dadesDispositiuRepositoryProvider,
            Provider<DadesDispositiuMapper> dadesDispositiuMapperProvider) {
        this.dadesDispositiuRepositoryProvider = dadesDispositiuRepositoryProvider;
        this.dadesDispositiuMapperProvider = dadesDispositiuMapperProvider;
    }

    @Override
    public DadesDispositiuUseCase get() {
        // Java evaluates the arguments left to right, so the repository provider is asked before
        // the mapper provider; if either throws, no use case is built.
        return newInstance(
                dadesDispositiuRepositoryProvider.get(), dadesDispositiuMapperProvider.get());
    }

    public static DadesDispositiuUseCase_Factory create(
            Provider<DadesDispositiuRepository> dadesDispositiuRepositoryProvider,
            Provider<DadesDispositiuMapper> dadesDispositiuMapperProvider) {
        return new DadesDispositiuUseCase_Factory(
                dadesDispositiuRepositoryProvider, dadesDispositiuMapperProvider);
    }

    public static DadesDispositiuUseCase newInstance(
            DadesDispositiuRepository dadesDispositiuRepository,
            DadesDispositiuMapper dadesDispositiuMapper) {
        return new DadesDispositiuUseCase(dadesDispositiuRepository, dadesDispositiuMapper);
    }
}
