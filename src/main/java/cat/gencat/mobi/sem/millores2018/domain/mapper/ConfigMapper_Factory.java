/*
 * Creates ConfigMapper objects, fetching the GeneralMapper dependency from its provider on every
 * request.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class ConfigMapper_Factory implements Provider<ConfigMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public ConfigMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * No instance is cached, so every get() returns a newly built ConfigMapper.
   */
  @Override
  public ConfigMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static ConfigMapper_Factory create(Provider<GeneralMapper> generalMapperProvider) {
    return new ConfigMapper_Factory(generalMapperProvider);
  }

  /**
   * Lets callers build the mapper without a provider, using a GeneralMapper they already hold.
   */
  public static ConfigMapper newInstance(GeneralMapper generalMapper) {
    return new ConfigMapper(generalMapper);
  }
}
