/*
 * Supplies GetEquipmentUseCase objects from one EquipmentsRepo provider, the same dependency type
 * GetDeasUseCase_Factory uses. create builds the factory, get resolves the provider and passes the
 * repository to newInstance, and newInstance calls the constructor.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.equipments;

import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo;

import javax.inject.Provider;

public final class GetEquipmentUseCase_Factory implements Provider {
    private final Provider<EquipmentsRepo> equipmentsRepoProvider;

    public GetEquipmentUseCase_Factory(Provider<EquipmentsRepo> equipmentsRepoProvider) {
        this.equipmentsRepoProvider = equipmentsRepoProvider;
    }

    @Override
    public GetEquipmentUseCase get() {
        // A new use case object is built on every call, even if the provider hands back the same
        // repository each time.
        return newInstance(equipmentsRepoProvider.get());
    }

    public static GetEquipmentUseCase_Factory create(
            Provider<EquipmentsRepo> equipmentsRepoProvider) {
        return new GetEquipmentUseCase_Factory(equipmentsRepoProvider);
    }

    public static GetEquipmentUseCase newInstance(EquipmentsRepo equipmentsRepo) {
        return new GetEquipmentUseCase(equipmentsRepo);
    }
}
