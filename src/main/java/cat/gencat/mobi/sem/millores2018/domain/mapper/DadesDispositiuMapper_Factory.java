/*
 * Creates DadesDispositiuMapper objects, passing each one the GeneralMapper obtained from its
 * provider.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class DadesDispositiuMapper_Factory implements Provider<DadesDispositiuMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public DadesDispositiuMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * Asks the provider again and builds a new DadesDispositiuMapper on each call; nothing is kept
   * between calls.
   */
  @Override
  public DadesDispositiuMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static DadesDispositiuMapper_Factory create(
      Provider<GeneralMapper> generalMapperProvider) {
    return new DadesDispositiuMapper_Factory(generalMapperProvider);
  }

  /**
   * Direct construction for callers that already hold a GeneralMapper.
   */
  public static DadesDispositiuMapper newInstance(GeneralMapper generalMapper) {
    return new DadesDispositiuMapper(generalMapper);
  }
}
