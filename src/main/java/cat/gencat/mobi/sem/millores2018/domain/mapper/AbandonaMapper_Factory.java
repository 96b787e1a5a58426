/*
 * Creates AbandonaMapper objects by passing the GeneralMapper its constructor needs. The
 * GeneralMapper comes from a provider and is resolved again on each get().
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class AbandonaMapper_Factory implements Provider<AbandonaMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public AbandonaMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * Each call builds a new AbandonaMapper; sharing needs scoping outside this class.
   */
  @Override
  public AbandonaMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static AbandonaMapper_Factory create(
      Provider<GeneralMapper> generalMapperProvider) {
    return new AbandonaMapper_Factory(generalMapperProvider);
  }

  /**
   * Calls the constructor directly, so no null check is applied to the result.
   */
  public static AbandonaMapper newInstance(GeneralMapper generalMapper) {
    return new AbandonaMapper(generalMapper);
  }
}
