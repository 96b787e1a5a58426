/*
 * Produces RegisterRepositoryImpl objects through the Provider interface. The constructor and
 * create store a RestApi provider, held in the field registreApiProvider, and a Context provider.
 * On each call, get resolves them in that order and passes both values to newInstance, which calls
 * the repository constructor.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;

import javax.inject.Provider;

public final class RegisterRepositoryImpl_Factory implements Provider<RegisterRepositoryImpl> {
    private final Provider<RestApi> registreApiProvider;
    private final Provider<Context> contextProvider;

    public RegisterRepositoryImpl_Factory(Provider<RestApi> registreApiProvider,
                                          Provider<Context> contextProvider) {
        this.registreApiProvider = registreApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public RegisterRepositoryImpl get() {
        return newInstance(registreApiProvider.get(), contextProvider.get());
    }

    public static RegisterRepositoryImpl_Factory create(Provider<RestApi> registreApiProvider,
                                                        Provider<Context> contextProvider) {
        return new RegisterRepositoryImpl_Factory(registreApiProvider, contextProvider);
    }

    /**
     * get calls this with the resolved values, and callers can also use it directly when both
     * dependencies are already at hand.
     */
    public static RegisterRepositoryImpl newInstance(RestApi restApi, Context context) {
        return new RegisterRepositoryImpl(restApi, context);
    }
}
