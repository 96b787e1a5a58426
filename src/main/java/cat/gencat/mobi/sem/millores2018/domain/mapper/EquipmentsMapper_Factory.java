/*
 * Creates EquipmentsMapper objects, resolving the GeneralMapper dependency through its provider on
 * each request.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class EquipmentsMapper_Factory implements Provider<EquipmentsMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public EquipmentsMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * Each call produces a separate EquipmentsMapper, since this factory stores no instance.
   */
  @Override
  public EquipmentsMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static EquipmentsMapper_Factory create(Provider<GeneralMapper> generalMapperProvider) {
    return new EquipmentsMapper_Factory(generalMapperProvider);
  }

  /**
   * Constructs the mapper from a GeneralMapper supplied by the caller, skipping the provider.
   */
  public static EquipmentsMapper newInstance(GeneralMapper generalMapper) {
    return new EquipmentsMapper(generalMapper);
  }
}
