/*
 * Creates SectionMapper objects, resolving a GeneralMapper through its provider for each new
 * instance.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class SectionMapper_Factory implements Provider<SectionMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public SectionMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * The provider is queried again and a new SectionMapper is returned on every call.
   */
  @Override
  public SectionMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static SectionMapper_Factory create(Provider<GeneralMapper> generalMapperProvider) {
    return new SectionMapper_Factory(generalMapperProvider);
  }

  /**
   * Direct construction used when a GeneralMapper is already available.
   */
  public static SectionMapper newInstance(GeneralMapper generalMapper) {
    return new SectionMapper(generalMapper);
  }
}
