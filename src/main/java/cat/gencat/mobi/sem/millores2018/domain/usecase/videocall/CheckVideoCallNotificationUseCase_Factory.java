/*
 * Builds CheckVideoCallNotificationUseCase objects for the dependency graph from a stored Provider
 * of VideoCallRepository. Each get() asks that provider for a repository and passes it to
 * newInstance, which calls the use case constructor.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.videocall;

import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository;

import javax.inject.Provider;

public final class CheckVideoCallNotificationUseCase_Factory implements Provider<CheckVideoCallNotificationUseCase> {
  private final Provider<VideoCallRepository> videoCallRepositoryProvider;

  public CheckVideoCallNotificationUseCase_Factory(
      Provider<VideoCallRepository> videoCallRepositoryProvider) {
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
  }

  @Override
  public CheckVideoCallNotificationUseCase get() {
    // Every call builds a new use case. Whether the repository inside it is shared depends only on
    // what the repository provider returns.
    return newInstance(videoCallRepositoryProvider.get());
  }

  public static CheckVideoCallNotificationUseCase_Factory create(
      Provider<VideoCallRepository> videoCallRepositoryProvider) {
    return new CheckVideoCallNotificationUseCase_Factory(videoCallRepositoryProvider);
  }

  public static CheckVideoCallNotificationUseCase newInstance(
      VideoCallRepository videoCallRepository) {
    return new CheckVideoCallNotificationUseCase(videoCallRepository);
  }
}
