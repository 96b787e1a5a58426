/*
 * Supplies GetObtenirSalaUseCase objects built from a VideoCallRepository and an
 * ObterniSalaMapper. The factory keeps a provider for each dependency. get() resolves them and
 * passes the results to newInstance, which calls the use case constructor, while create() is a
 * static way to build the factory itself.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.videocall;

import cat.gencat.mobi.sem.millores2018.domain.mapper.ObterniSalaMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository;

import javax.inject.Provider;

public final class GetObtenirSalaUseCase_Factory implements Provider<GetObtenirSalaUseCase> {
  private final Provider<VideoCallRepository> videoCallRepositoryProvider;

  private final Provider<ObterniSalaMapper> obterniSalaMapperProvider;

  public GetObtenirSalaUseCase_Factory(
      Provider<VideoCallRepository> videoCallRepositoryProvider,
      Provider<ObterniSalaMapper> obterniSalaMapperProvider) {
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
    this.obterniSalaMapperProvider = obterniSalaMapperProvider;
  }

  @Override
  public GetObtenirSalaUseCase get() {
    // Both providers are consulted on every call, repository first, so each returned use case is a
    // separate object.
    return newInstance(videoCallRepositoryProvider.get(), obterniSalaMapperProvider.get());
  }

  public static GetObtenirSalaUseCase_Factory create(
      Provider<VideoCallRepository> videoCallRepositoryProvider,
      Provider<ObterniSalaMapper> obterniSalaMapperProvider) {
    return new GetObtenirSalaUseCase_Factory(videoCallRepositoryProvider, obterniSalaMapperProvider);
  }

  /**
   * Takes ready dependencies directly, bypassing the providers, and performs no checks on them.
   */
  public static GetObtenirSalaUseCase newInstance(
      VideoCallRepository videoCallRepository, ObterniSalaMapper obterniSalaMapper) {
    return new GetObtenirSalaUseCase(videoCallRepository, obterniSalaMapper);
  }
}
