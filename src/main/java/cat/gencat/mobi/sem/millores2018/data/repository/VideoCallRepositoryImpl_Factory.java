/*
 * Supplies VideoCallRepositoryImpl objects through the Provider interface. The constructor stores
 * two providers, for RestApi and Context, and create simply wraps that constructor in a new
 * factory. Nothing is resolved until get, which asks the RestApi provider and then the Context
 * provider for values and hands them to newInstance to build a new repository each time.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;

import javax.inject.Provider;

public final class VideoCallRepositoryImpl_Factory implements Provider<VideoCallRepositoryImpl> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<Context> contextProvider;

    public VideoCallRepositoryImpl_Factory(Provider<RestApi> restApiProvider,
                                           Provider<Context> contextProvider) {
        this.restApiProvider = restApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoCallRepositoryImpl get() {
        return newInstance(restApiProvider.get(), contextProvider.get());
    }

    public static VideoCallRepositoryImpl_Factory create(Provider<RestApi> restApiProvider,
                                                         Provider<Context> contextProvider) {
        return new VideoCallRepositoryImpl_Factory(restApiProvider, contextProvider);
    }

    public static VideoCallRepositoryImpl newInstance(RestApi restApi, Context context) {
        return new VideoCallRepositoryImpl(restApi, context);
    }
}
