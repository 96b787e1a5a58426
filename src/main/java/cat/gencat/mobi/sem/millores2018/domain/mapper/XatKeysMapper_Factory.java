/*
 * Creates XatKeysMapper objects, each built from a GeneralMapper resolved through its provider at
 * request time.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class XatKeysMapper_Factory implements Provider<XatKeysMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public XatKeysMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * Each call resolves the GeneralMapper again and returns a newly constructed XatKeysMapper.
   */
  @Override
  public XatKeysMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static XatKeysMapper_Factory create(Provider<GeneralMapper> generalMapperProvider) {
    return new XatKeysMapper_Factory(generalMapperProvider);
  }

  /**
   * Constructs the mapper directly from an existing GeneralMapper, without a provider.
   */
  public static XatKeysMapper newInstance(GeneralMapper generalMapper) {
    return new XatKeysMapper(generalMapper);
  }
}
