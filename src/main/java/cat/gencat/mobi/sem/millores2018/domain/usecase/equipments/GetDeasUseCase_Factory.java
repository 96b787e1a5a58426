/*
 * Supplies GetDeasUseCase objects from a single EquipmentsRepo provider. get resolves the provider
 * and passes the repository to newInstance, which calls the constructor, while create is a static
 * shortcut for building the factory itself.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.equipments;

import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo;

import javax.inject.Provider;

public final class GetDeasUseCase_Factory implements Provider {
    private final Provider<EquipmentsRepo> equipmentsRepoProvider;

    public GetDeasUseCase_Factory(Provider<EquipmentsRepo> equipmentsRepoProvider) {
        this.equipmentsRepoProvider = equipmentsRepoProvider;
    }

    @Override
    public GetDeasUseCase get() {
        // Each call builds a distinct use case object; whether the repository is shared depends on
        // what the provider returns.
        return newInstance(equipmentsRepoProvider.get());
    }

    public static GetDeasUseCase_Factory create(Provider<EquipmentsRepo> equipmentsRepoProvider) {
        return new GetDeasUseCase_Factory(equipmentsRepoProvider);
    }

    public static GetDeasUseCase newInstance(EquipmentsRepo equipmentsRepo) {
        return new GetDeasUseCase(equipmentsRepo);
    }
}
