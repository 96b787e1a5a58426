/*
 * Builds the VideosRepository from a YoutubeApi rather than from a repository implementation. This
 * makes ApplicationModule.provideVideosRepository the place where the API client becomes the
 * repository interface. get() fetches the API from its provider and delegates to the static
 * method.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.api.YoutubeApi;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideosRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVideosRepositoryFactory
    implements Provider<VideosRepository> {
  private final ApplicationModule module;
  private final Provider<YoutubeApi> youtubeApiProvider;

  public ApplicationModule_ProvideVideosRepositoryFactory(
      ApplicationModule module, Provider<YoutubeApi> youtubeApiProvider) {
    this.module = module;
    this.youtubeApiProvider = youtubeApiProvider;
  }

  @Override
  public VideosRepository get() {
    // The API is resolved on each call, not at construction.
    return provideVideosRepository(module, youtubeApiProvider.get());
  }

  public static ApplicationModule_ProvideVideosRepositoryFactory create(
      ApplicationModule module, Provider<YoutubeApi> youtubeApiProvider) {
    return new ApplicationModule_ProvideVideosRepositoryFactory(module, youtubeApiProvider);
  }

  public static VideosRepository provideVideosRepository(
      ApplicationModule module, YoutubeApi api) {
    // Throws if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(module.provideVideosRepository(api));
  }
}
