/*
 * Supplies GetInfoUrgenciesHospitalUseCase objects from an InfoUrgenciesRepo provider and a
 * NewInfoUrgenciesMapper provider. create builds the factory, and get resolves both providers and
 * hands the results to newInstance. newInstance calls the constructor directly for callers that
 * already hold the dependencies. The primary-care factory takes the same two dependency types and
 * differs only in the class it builds.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies;

import cat.gencat.mobi.sem.millores2018.domain.mapper.NewInfoUrgenciesMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo;

import javax.inject.Provider;

public final class GetInfoUrgenciesHospitalUseCase_Factory implements Provider {
    private final Provider<InfoUrgenciesRepo> infoUrgenciesRepoProvider;

    /**
     * Holds a provider of NewInfoUrgenciesMapper, the type newInstance requires as its second
     * argument.
     */
    private final Provider<NewInfoUrgenciesMapper> infoUrgenciesMapperProvider;

    public GetInfoUrgenciesHospitalUseCase_Factory(
            Provider<InfoUrgenciesRepo> infoUrgenciesRepoProvider,
            Provider<NewInfoUrgenciesMapper> infoUrgenciesMapperProvider) {
        this.infoUrgenciesRepoProvider = infoUrgenciesRepoProvider;
        this.infoUrgenciesMapperProvider = infoUrgenciesMapperProvider;
    }

    @Override
    public GetInfoUrgenciesHospitalUseCase get() {
        // Each call resolves the repository first, then the mapper, and returns a newly
        // constructed use case.
        return newInstance(infoUrgenciesRepoProvider.get(), infoUrgenciesMapperProvider.get());
    }

    public static GetInfoUrgenciesHospitalUseCase_Factory create(
            Provider<InfoUrgenciesRepo> infoUrgenciesRepoProvider,
            Provider<NewInfoUrgenciesMapper> infoUrgenciesMapperProvider) {
        return new GetInfoUrgenciesHospitalUseCase_Factory(
                infoUrgenciesRepoProvider, infoUrgenciesMapperProvider);
    }

    public static GetInfoUrgenciesHospitalUseCase newInstance(
            InfoUrgenciesRepo infoUrgenciesRepo,
            NewInfoUrgenciesMapper infoUrgenciesMapper) {
        return new GetInfoUrgenciesHospitalUseCase(infoUrgenciesRepo, infoUrgenciesMapper);
    }
}
