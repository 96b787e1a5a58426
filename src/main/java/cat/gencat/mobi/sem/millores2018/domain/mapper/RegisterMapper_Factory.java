/*
 * Creates RegisterMapper objects, taking the GeneralMapper dependency from its provider each time.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class RegisterMapper_Factory implements Provider<RegisterMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public RegisterMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * A new RegisterMapper is built on each call; any sharing must come from scoping elsewhere.
   */
  @Override
  public RegisterMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static RegisterMapper_Factory create(Provider<GeneralMapper> generalMapperProvider) {
    return new RegisterMapper_Factory(generalMapperProvider);
  }

  /**
   * Constructs the mapper from a caller-supplied GeneralMapper, without a provider.
   */
  public static RegisterMapper newInstance(GeneralMapper generalMapper) {
    return new RegisterMapper(generalMapper);
  }
}
