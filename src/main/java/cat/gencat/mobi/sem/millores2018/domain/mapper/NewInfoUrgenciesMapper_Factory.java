/*
 * Creates NewInfoUrgenciesMapper objects, passing each one a GeneralMapper taken from its provider
 * at request time.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class NewInfoUrgenciesMapper_Factory implements Provider<NewInfoUrgenciesMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public NewInfoUrgenciesMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * Builds a new NewInfoUrgenciesMapper on every call; this factory keeps no instance.
   */
  @Override
  public NewInfoUrgenciesMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static NewInfoUrgenciesMapper_Factory create(
      Provider<GeneralMapper> generalMapperProvider) {
    return new NewInfoUrgenciesMapper_Factory(generalMapperProvider);
  }

  /**
   * Direct construction from an existing GeneralMapper, for use without a provider.
   */
  public static NewInfoUrgenciesMapper newInstance(GeneralMapper generalMapper) {
    return new NewInfoUrgenciesMapper(generalMapper);
  }
}
