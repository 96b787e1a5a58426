/*
 * Produces DadesDispositiuRepositoryImpl objects through the Provider interface. The constructor
 * and create only keep the RestApi and Context providers. The work happens in get, which resolves
 * the RestApi provider and then the Context provider and hands both to newInstance.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;

import javax.inject.Provider;

public final class DadesDispositiuRepositoryImpl_Factory implements Provider<DadesDispositiuRepositoryImpl> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<Context> contextProvider;

    public DadesDispositiuRepositoryImpl_Factory(Provider<RestApi> restApiProvider,
                                                 Provider<Context> contextProvider) {
        this.restApiProvider = restApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DadesDispositiuRepositoryImpl get() {
        return newInstance(restApiProvider.get(), contextProvider.get());
    }

    public static DadesDispositiuRepositoryImpl_Factory create(Provider<RestApi> restApiProvider,
                                                               Provider<Context> contextProvider) {
        return new DadesDispositiuRepositoryImpl_Factory(restApiProvider, contextProvider);
    }

    /**
     * The argument order here matches the repository constructor, RestApi then Context, and get
     * passes its resolved values in that same order.
     */
    public static DadesDispositiuRepositoryImpl newInstance(RestApi restApi, Context context) {
        return new DadesDispositiuRepositoryImpl(restApi, context);
    }
}
