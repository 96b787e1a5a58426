/*
 * Provides VideoCallRepository by passing a VideoCallRepositoryImpl through
 * ApplicationModule.provideVideoCallRepository. The constructor sets two final references once:
 * the module and the implementation provider. They are used only when get() is called, so the
 * implementation need not be ready when the factory is built.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.VideoCallRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVideoCallRepositoryFactory
    implements Provider<VideoCallRepository> {
  private final ApplicationModule module;
  private final Provider<VideoCallRepositoryImpl> videoCallRepositoryImplProvider;

  public ApplicationModule_ProvideVideoCallRepositoryFactory(
      ApplicationModule module, Provider<VideoCallRepositoryImpl> videoCallRepositoryImplProvider) {
    this.module = module;
    this.videoCallRepositoryImplProvider = videoCallRepositoryImplProvider;
  }

  @Override
  public VideoCallRepository get() {
    // No result is stored, so repeated calls repeat both the lookup and the module call.
    return provideVideoCallRepository(module, videoCallRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideVideoCallRepositoryFactory create(
      ApplicationModule module, Provider<VideoCallRepositoryImpl> videoCallRepositoryImplProvider) {
    return new ApplicationModule_ProvideVideoCallRepositoryFactory(
        module, videoCallRepositoryImplProvider);
  }

  public static VideoCallRepository provideVideoCallRepository(
      ApplicationModule module, VideoCallRepositoryImpl impl) {
    // Rejects a null from the module with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideVideoCallRepository(impl));
  }
}
