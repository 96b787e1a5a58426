/*
 * Creates FaqMapper objects, taking the GeneralMapper from a provider every time one is needed.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class FaqMapper_Factory implements Provider<FaqMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public FaqMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * A new FaqMapper is built on every call, with no caching here.
   */
  @Override
  public FaqMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static FaqMapper_Factory create(Provider<GeneralMapper> generalMapperProvider) {
    return new FaqMapper_Factory(generalMapperProvider);
  }

  /**
   * Builds a FaqMapper directly from a GeneralMapper the caller already has.
   */
  public static FaqMapper newInstance(GeneralMapper generalMapper) {
    return new FaqMapper(generalMapper);
  }
}
