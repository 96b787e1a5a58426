/*
 * Produces UrlsRepositoryImpl objects through the Provider interface from a RestApi provider and a
 * Context provider. The constructor and create only store the two providers. Each get call
 * resolves the RestApi provider, then the Context provider, and passes both results to
 * newInstance, which calls the repository constructor, so every call yields a new repository.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;

import javax.inject.Provider;

public final class UrlsRepositoryImpl_Factory implements Provider<UrlsRepositoryImpl> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<Context> contextProvider;

    public UrlsRepositoryImpl_Factory(Provider<RestApi> restApiProvider,
                                      Provider<Context> contextProvider) {
        this.restApiProvider = restApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public UrlsRepositoryImpl get() {
        return newInstance(restApiProvider.get(), contextProvider.get());
    }

    public static UrlsRepositoryImpl_Factory create(Provider<RestApi> restApiProvider,
                                                    Provider<Context> contextProvider) {
        return new UrlsRepositoryImpl_Factory(restApiProvider, contextProvider);
    }

    public static UrlsRepositoryImpl newInstance(RestApi restApi, Context context) {
        return new UrlsRepositoryImpl(restApi, context);
    }
}
