/*
 * Creates ObterniSalaMapper objects, each built around a GeneralMapper that is resolved through
 * its provider on every request.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class ObterniSalaMapper_Factory implements Provider<ObterniSalaMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public ObterniSalaMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * Every call yields a separate ObterniSalaMapper, since nothing is cached.
   */
  @Override
  public ObterniSalaMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static ObterniSalaMapper_Factory create(
      Provider<GeneralMapper> generalMapperProvider) {
    return new ObterniSalaMapper_Factory(generalMapperProvider);
  }

  /**
   * Builds the mapper directly from a GeneralMapper the caller holds.
   */
  public static ObterniSalaMapper newInstance(GeneralMapper generalMapper) {
    return new ObterniSalaMapper(generalMapper);
  }
}
