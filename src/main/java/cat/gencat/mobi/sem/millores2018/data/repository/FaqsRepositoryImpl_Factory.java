/*
 * Produces FaqsRepositoryImpl objects through the Provider interface from three stored providers:
 * RestApi, Context and FaqsDAO. The constructor and create keep only these providers. On each
 * call, get resolves them in that order before passing the results to newInstance and on to the
 * repository constructor.
 */
package cat.gencat.mobi.sem.millores2018.data.repository;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDAO;

import javax.inject.Provider;

public final class FaqsRepositoryImpl_Factory implements Provider<FaqsRepositoryImpl> {
    private final Provider<RestApi> restApiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FaqsDAO> faqsDAOProvider;

    public FaqsRepositoryImpl_Factory(Provider<RestApi> restApiProvider,
                                      Provider<Context> contextProvider,
                                      Provider<FaqsDAO> faqsDAOProvider) {
        this.restApiProvider = restApiProvider;
        this.contextProvider = contextProvider;
        this.faqsDAOProvider = faqsDAOProvider;
    }

    @Override
    public FaqsRepositoryImpl get() {
        // The FaqsDAO comes from its own provider here, so whether repositories share one DAO
        // depends on what that provider returns.
        return newInstance(restApiProvider.get(), contextProvider.get(), faqsDAOProvider.get());
    }

    public static FaqsRepositoryImpl_Factory create(Provider<RestApi> restApiProvider,
                                                    Provider<Context> contextProvider,
                                                    Provider<FaqsDAO> faqsDAOProvider) {
        return new FaqsRepositoryImpl_Factory(restApiProvider, contextProvider, faqsDAOProvider);
    }

    /**
     * Takes already resolved values, bypassing all three providers.
     */
    public static FaqsRepositoryImpl newInstance(RestApi restApi, Context context,
                                                 FaqsDAO faqsDAO) {
        return new FaqsRepositoryImpl(restApi, context, faqsDAO);
    }
}
