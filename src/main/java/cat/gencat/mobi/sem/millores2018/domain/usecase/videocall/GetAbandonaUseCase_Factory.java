/*
 * Supplies GetAbandonaUseCase objects by pairing a VideoCallRepository with an AbandonaMapper. The
 * constructor or the static create() stores both providers. get() resolves both providers and
 * hands the values to newInstance, which is the one place that calls the use case constructor.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.videocall;

import cat.gencat.mobi.sem.millores2018.domain.mapper.AbandonaMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository;

import javax.inject.Provider;

public final class GetAbandonaUseCase_Factory implements Provider<GetAbandonaUseCase> {
  private final Provider<VideoCallRepository> videoCallRepositoryProvider;

  private final Provider<AbandonaMapper> abandonaMapperProvider;

  public GetAbandonaUseCase_Factory(
      Provider<VideoCallRepository> videoCallRepositoryProvider,
      Provider<AbandonaMapper> abandonaMapperProvider) {
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
    this.abandonaMapperProvider = abandonaMapperProvider;
  }

  @Override
  public GetAbandonaUseCase get() {
    // The repository is resolved before the mapper, in the order of the constructor arguments, and
    // each call returns a new use case.
    return newInstance(videoCallRepositoryProvider.get(), abandonaMapperProvider.get());
  }

  public static GetAbandonaUseCase_Factory create(
      Provider<VideoCallRepository> videoCallRepositoryProvider,
      Provider<AbandonaMapper> abandonaMapperProvider) {
    return new GetAbandonaUseCase_Factory(videoCallRepositoryProvider, abandonaMapperProvider);
  }

  /**
   * Static so callers that already hold a repository and a mapper can build the use case without a
   * factory.
   */
  public static GetAbandonaUseCase newInstance(
      VideoCallRepository videoCallRepository, AbandonaMapper abandonaMapper) {
    return new GetAbandonaUseCase(videoCallRepository, abandonaMapper);
  }
}
