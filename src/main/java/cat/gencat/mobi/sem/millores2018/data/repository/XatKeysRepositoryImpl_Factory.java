/*
 * Supplies XatKeysRepositoryImpl objects through the Provider interface. create wraps the
 * constructor, which stores a RestApi provider and a Context provider without resolving them. Each
 * get call resolves the RestApi provider and then the Context provider and forwards both to
 * newInstance, so a new repository is built per call. newInstance also serves callers that already
 * hold both values.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;

import javax.inject.Provider;

public final class XatKeysRepositoryImpl_Factory implements Provider<XatKeysRepositoryImpl> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<Context> contextProvider;

    public XatKeysRepositoryImpl_Factory(Provider<RestApi> restApiProvider,
                                         Provider<Context> contextProvider) {
        this.restApiProvider = restApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public XatKeysRepositoryImpl get() {
        return newInstance(restApiProvider.get(), contextProvider.get());
    }

    public static XatKeysRepositoryImpl_Factory create(Provider<RestApi> restApiProvider,
                                                       Provider<Context> contextProvider) {
        return new XatKeysRepositoryImpl_Factory(restApiProvider, contextProvider);
    }

    public static XatKeysRepositoryImpl newInstance(RestApi restApi, Context context) {
        return new XatKeysRepositoryImpl(restApi, context);
    }
}
