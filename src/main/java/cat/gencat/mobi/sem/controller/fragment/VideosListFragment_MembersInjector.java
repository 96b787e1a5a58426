/*
 * Fills the videosRepository field of a VideosListFragment from a Provider, which the inject call
 * in VideosListFragment relies on. create wraps the provider, and injectMembers fetches a
 * repository on each call and assigns it through the static helper.
 */
package cat.gencat.mobi.sem.controller.fragment;

import cat.gencat.mobi.sem.millores2018.domain.respositories.VideosRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosListFragment_MembersInjector implements MembersInjector<VideosListFragment> {
  private final Provider<VideosRepository> videosRepositoryProvider;

  public VideosListFragment_MembersInjector(Provider<VideosRepository> videosRepositoryProvider) {
    this.videosRepositoryProvider = videosRepositoryProvider;
  }

  public static MembersInjector<VideosListFragment> create(
      Provider<VideosRepository> videosRepositoryProvider) {
    return new VideosListFragment_MembersInjector(videosRepositoryProvider);
  }

  @Override
  public void injectMembers(VideosListFragment instance) {
    injectVideosRepository(instance, videosRepositoryProvider.get());
  }

  public static void injectVideosRepository(VideosListFragment instance,
      VideosRepository videosRepository) {
    // Writes the package-private field directly, so the field cannot be made private.
    instance.videosRepository = videosRepository;
  }
}
