/*
 * Supplies GetUrlsUseCase objects from a UrlsRepository provider and a UrlsMapper provider. create
 * builds the factory, and get resolves both providers and passes the results to newInstance.
 * newInstance is the only place the use case constructor is called, and it can be used directly
 * when the repository and mapper are already available.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.urls;

import cat.gencat.mobi.sem.millores2018.domain.mapper.UrlsMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository;

import javax.inject.Provider;

public final class GetUrlsUseCase_Factory implements Provider {
    private final Provider<UrlsRepository> urlsRepositoryProvider;

    private final Provider<UrlsMapper> urlsMapperProvider;

    public GetUrlsUseCase_Factory(Provider<UrlsRepository> urlsRepositoryProvider,
                                  Provider<UrlsMapper> urlsMapperProvider) {
        this.urlsRepositoryProvider = urlsRepositoryProvider;
        this.urlsMapperProvider = urlsMapperProvider;
    }

    @Override
    public GetUrlsUseCase get() {
        // Every call resolves both providers, repository first, and constructs a separate use case
        // object.
        return newInstance(urlsRepositoryProvider.get(), urlsMapperProvider.get());
    }

    public static GetUrlsUseCase_Factory create(Provider<UrlsRepository> urlsRepositoryProvider,
                                                Provider<UrlsMapper> urlsMapperProvider) {
        return new GetUrlsUseCase_Factory(urlsRepositoryProvider, urlsMapperProvider);
    }

    public static GetUrlsUseCase newInstance(UrlsRepository urlsRepository, UrlsMapper urlsMapper) {
        return new GetUrlsUseCase(urlsRepository, urlsMapper);
    }
}
