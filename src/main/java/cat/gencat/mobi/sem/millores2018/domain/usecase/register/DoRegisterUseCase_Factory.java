/*
 * Supplies DoRegisterUseCase objects from a RegisterRepository provider and a RegisterMapper
 * provider through javax.inject.Provider. create wraps the two providers in a factory, and get
 * resolves them and passes the results to newInstance. newInstance calls the use case constructor
 * and can be called without a factory when both dependencies already exist.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.register;

import cat.gencat.mobi.sem.millores2018.domain.mapper.RegisterMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.RegisterRepository;

import javax.inject.Provider;

public final class DoRegisterUseCase_Factory implements Provider {
    /**
     * Kept unresolved so that each get call fetches the repository again from this provider.
     */
    private final Provider<RegisterRepository> registerRepositoryProvider;

    private final Provider<RegisterMapper> registerMapperProvider;

    public DoRegisterUseCase_Factory(Provider<RegisterRepository> registerRepositoryProvider,
                                     Provider<RegisterMapper> registerMapperProvider) {
        this.registerRepositoryProvider = registerRepositoryProvider;
        this.registerMapperProvider = registerMapperProvider;
    }

    @Override
    public DoRegisterUseCase get() {
        // The repository provider is queried before the mapper provider; an exception from either
        // propagates and no use case is built.
        return newInstance(registerRepositoryProvider.get(), registerMapperProvider.get());
    }

    public static DoRegisterUseCase_Factory create(Provider<RegisterRepository> registerRepositoryProvider,
                                                   Provider<RegisterMapper> registerMapperProvider) {
        return new DoRegisterUseCase_Factory(registerRepositoryProvider, registerMapperProvider);
    }

    public static DoRegisterUseCase newInstance(RegisterRepository registerRepository,
                                                RegisterMapper registerMapper) {
        return new DoRegisterUseCase(registerRepository, registerMapper);
    }
}
