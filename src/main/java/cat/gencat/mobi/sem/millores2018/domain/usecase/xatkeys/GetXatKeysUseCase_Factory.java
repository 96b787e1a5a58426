/*
 * Supplies GetXatKeysUseCase objects built from a XatKeysRepository and a XatKeysMapper. The two
 * providers are stored when the factory is made. Each get() resolves them, repository first, and
 * newInstance passes the values to the use case constructor.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.xatkeys;

import cat.gencat.mobi.sem.millores2018.domain.mapper.XatKeysMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository;

import javax.inject.Provider;

public final class GetXatKeysUseCase_Factory implements Provider<GetXatKeysUseCase> {
  private final Provider<XatKeysRepository> xatKeysRepositoryProvider;

  private final Provider<XatKeysMapper> xatKeysMapperProvider;

  public GetXatKeysUseCase_Factory(
      Provider<XatKeysRepository> xatKeysRepositoryProvider,
      Provider<XatKeysMapper> xatKeysMapperProvider) {
    this.xatKeysRepositoryProvider = xatKeysRepositoryProvider;
    this.xatKeysMapperProvider = xatKeysMapperProvider;
  }

  @Override
  public GetXatKeysUseCase get() {
    // A new use case is created per call; sharing of the repository or mapper is decided by their
    // own providers.
    return newInstance(xatKeysRepositoryProvider.get(), xatKeysMapperProvider.get());
  }

  public static GetXatKeysUseCase_Factory create(
      Provider<XatKeysRepository> xatKeysRepositoryProvider,
      Provider<XatKeysMapper> xatKeysMapperProvider) {
    return new GetXatKeysUseCase_Factory(xatKeysRepositoryProvider, xatKeysMapperProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies.
   */
  public static GetXatKeysUseCase newInstance(
      XatKeysRepository xatKeysRepository, XatKeysMapper xatKeysMapper) {
    return new GetXatKeysUseCase(xatKeysRepository, xatKeysMapper);
  }
}
