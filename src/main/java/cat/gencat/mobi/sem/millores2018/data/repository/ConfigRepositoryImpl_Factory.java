/*
 * Builds ConfigRepositoryImpl objects for the Provider interface from two stored providers, one
 * for the RestApi and one for the Context. Each get call resolves both providers, RestApi first,
 * then passes the results to newInstance, which calls the constructor and so yields a new
 * repository each time. create and the constructor only store the providers, so nothing is
 * resolved until get runs, and each create call makes a new factory.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;

import javax.inject.Provider;

public final class ConfigRepositoryImpl_Factory implements Provider<ConfigRepositoryImpl> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<Context> contextProvider;

    public ConfigRepositoryImpl_Factory(Provider<RestApi> restApiProvider,
                                        Provider<Context> contextProvider) {
        this.restApiProvider = restApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigRepositoryImpl get() {
        return newInstance(restApiProvider.get(), contextProvider.get());
    }

    public static ConfigRepositoryImpl_Factory create(Provider<RestApi> restApiProvider,
                                                      Provider<Context> contextProvider) {
        return new ConfigRepositoryImpl_Factory(restApiProvider, contextProvider);
    }

    public static ConfigRepositoryImpl newInstance(RestApi restApi, Context context) {
        return new ConfigRepositoryImpl(restApi, context);
    }
}
