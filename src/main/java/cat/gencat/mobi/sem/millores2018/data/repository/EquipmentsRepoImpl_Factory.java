/*
 * Produces EquipmentsRepoImpl objects through the Provider interface from five dependency
 * providers: EquipmentsApi, Context, EquipmentsMapper, DEAsDAO and RestApi. The constructor and
 * create only store these providers. get resolves each one in the order listed and passes the
 * results to newInstance, which calls the repository constructor with the same argument order.
 * Because resolution happens on every get, each repository receives whatever the providers return
 * at that call, whether shared or new.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.EquipmentsApi;
import cat.gencat.mobi.sem.millores2018.data.api.RestApi;
import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAO;
import cat.gencat.mobi.sem.millores2018.domain.mapper.EquipmentsMapper;

import javax.inject.Provider;

public final class EquipmentsRepoImpl_Factory implements Provider<EquipmentsRepoImpl> {
    private final Provider<EquipmentsApi> equipmentsApiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<EquipmentsMapper> equipmentsMapperProvider;
    private final Provider<DEAsDAO> deAsDAOProvider;
    private final Provider<RestApi> restApiProvider;

    public EquipmentsRepoImpl_Factory(Provider<EquipmentsApi> equipmentsApiProvider,
                                      Provider<Context> contextProvider,
                                      Provider<EquipmentsMapper> equipmentsMapperProvider,
                                      Provider<DEAsDAO> deAsDAOProvider,
                                      Provider<RestApi> restApiProvider) {
        this.equipmentsApiProvider = equipmentsApiProvider;
        this.contextProvider = contextProvider;
        this.equipmentsMapperProvider = equipmentsMapperProvider;
        this.deAsDAOProvider = deAsDAOProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public EquipmentsRepoImpl get() {
        // Each provider is asked for its value here, left to right, before the constructor runs. A
        // provider that throws stops construction, and no repository is built.
        return newInstance(equipmentsApiProvider.get(), contextProvider.get(),
                equipmentsMapperProvider.get(), deAsDAOProvider.get(), restApiProvider.get());
    }

    public static EquipmentsRepoImpl_Factory create(Provider<EquipmentsApi> equipmentsApiProvider,
                                                    Provider<Context> contextProvider,
                                                    Provider<EquipmentsMapper> equipmentsMapperProvider,
                                                    Provider<DEAsDAO> deAsDAOProvider,
                                                    Provider<RestApi> restApiProvider) {
        return new EquipmentsRepoImpl_Factory(equipmentsApiProvider, contextProvider,
                equipmentsMapperProvider, deAsDAOProvider, restApiProvider);
    }

    /**
     * Static path that skips the providers, for callers that already hold all five dependencies.
     */
    public static EquipmentsRepoImpl newInstance(EquipmentsApi equipmentsApi, Context context,
                                                 EquipmentsMapper equipmentsMapper, DEAsDAO deAsDAO,
                                                 RestApi restApi) {
        return new EquipmentsRepoImpl(equipmentsApi, context, equipmentsMapper, deAsDAO, restApi);
    }
}
