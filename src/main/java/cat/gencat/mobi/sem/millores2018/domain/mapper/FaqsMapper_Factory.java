/*
 * Creates FaqsMapper objects from three collaborators: a GeneralMapper, a FaqMapper and a
 * SectionMapper, each taken from its own provider. If the second and third providers are
 * FaqMapper_Factory and SectionMapper_Factory, each of them also asks for a GeneralMapper. In that
 * case one unscoped get() can request a GeneralMapper three times.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class FaqsMapper_Factory implements Provider<FaqsMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  private final Provider<FaqMapper> faqMapperProvider;

  private final Provider<SectionMapper> sectionMapperProvider;

  public FaqsMapper_Factory(
      Provider<GeneralMapper> generalMapperProvider,
      Provider<FaqMapper> faqMapperProvider,
      Provider<SectionMapper> sectionMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
    this.faqMapperProvider = faqMapperProvider;
    this.sectionMapperProvider = sectionMapperProvider;
  }

  /**
   * The providers are resolved left to right in constructor order, and all three are queried again
   * on each call.
   */
  @Override
  public FaqsMapper get() {
    return newInstance(generalMapperProvider.get(), faqMapperProvider.get(), sectionMapperProvider.get());
  }

  public static FaqsMapper_Factory create(Provider<GeneralMapper> generalMapperProvider,
      Provider<FaqMapper> faqMapperProvider, Provider<SectionMapper> sectionMapperProvider) {
    return new FaqsMapper_Factory(generalMapperProvider, faqMapperProvider, sectionMapperProvider);
  }

  /**
   * Argument order must match the FaqsMapper constructor: general mapper, then faq mapper, then
   * section mapper.
   */
  public static FaqsMapper newInstance(GeneralMapper generalMapper, FaqMapper faqMapper,
      SectionMapper sectionMapper) {
    return new FaqsMapper(generalMapper, faqMapper, sectionMapper);
  }
}
