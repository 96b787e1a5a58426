/*
 * Produces InfoUrgenciesRepoImpl objects through the Provider interface. Its network dependency is
 * an InfoUrgenciesApi rather than a RestApi, and the constructor and create store a provider for
 * it together with a Context provider. get resolves the InfoUrgenciesApi provider first, then the
 * Context provider, and forwards both to newInstance, which calls the repository constructor.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.InfoUrgenciesApi;

import javax.inject.Provider;

public final class InfoUrgenciesRepoImpl_Factory implements Provider<InfoUrgenciesRepoImpl> {
    private final Provider<InfoUrgenciesApi> infoUrgenciesApiProvider;
    private final Provider<Context> contextProvider;

    public InfoUrgenciesRepoImpl_Factory(Provider<InfoUrgenciesApi> infoUrgenciesApiProvider,
                                         Provider<Context> contextProvider) {
        this.infoUrgenciesApiProvider = infoUrgenciesApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public InfoUrgenciesRepoImpl get() {
        return newInstance(infoUrgenciesApiProvider.get(), contextProvider.get());
    }

    public static InfoUrgenciesRepoImpl_Factory create(Provider<InfoUrgenciesApi> infoUrgenciesApiProvider,
                                                       Provider<Context> contextProvider) {
        return new InfoUrgenciesRepoImpl_Factory(infoUrgenciesApiProvider, contextProvider);
    }

    /**
     * Static path for callers already holding both dependencies; no providers are consulted.
     */
    public static InfoUrgenciesRepoImpl newInstance(InfoUrgenciesApi infoUrgenciesApi,
                                                    Context context) {
        return new InfoUrgenciesRepoImpl(infoUrgenciesApi, context);
    }
}
