/*
 * Supplies GetFaqsUseCase objects from a FaqsRepository provider and a FaqsMapper provider through
 * the javax.inject.Provider interface. create builds the factory, and get resolves both providers
 * before delegating to newInstance. newInstance is the single call site of the use case
 * constructor and can be used on its own when the dependencies are already at hand.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.faqs;

import cat.gencat.mobi.sem.millores2018.domain.mapper.FaqsMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.FaqsRepository;

import javax.inject.Provider;

public final class GetFaqsUseCase_Factory implements Provider {
    private final Provider<FaqsRepository> faqsRepositoryProvider;

    private final Provider<FaqsMapper> faqsMapperProvider;

    public GetFaqsUseCase_Factory(Provider<FaqsRepository> faqsRepositoryProvider,
                                  Provider<FaqsMapper> faqsMapperProvider) {
        this.faqsRepositoryProvider = faqsRepositoryProvider;
        this.faqsMapperProvider = faqsMapperProvider;
    }

    @Override
    public GetFaqsUseCase get() {
        // The repository is resolved before the mapper because arguments are evaluated left to
        // right; a failure in either aborts construction.
        return newInstance(faqsRepositoryProvider.get(), faqsMapperProvider.get());
    }

    public static GetFaqsUseCase_Factory create(Provider<FaqsRepository> faqsRepositoryProvider,
                                                Provider<FaqsMapper> faqsMapperProvider) {
        return new GetFaqsUseCase_Factory(faqsRepositoryProvider, faqsMapperProvider);
    }

    public static GetFaqsUseCase newInstance(FaqsRepository faqsRepository, FaqsMapper faqsMapper) {
        return new GetFaqsUseCase(faqsRepository, faqsMapper);
    }
}
