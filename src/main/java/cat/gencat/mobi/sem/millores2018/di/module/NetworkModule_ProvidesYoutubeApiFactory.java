/*
 * Supplies the YoutubeApi straight from an OkHttp Cache, with no Retrofit provider in between. The
 * module method providesYoutubeApi must therefore set up its own client from that cache. Its
 * result is null-checked before being returned.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.api.YoutubeApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesYoutubeApiFactory implements Provider<YoutubeApi> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvidesYoutubeApiFactory(
      NetworkModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  /**
   * The cache provider is queried on every call and nothing is cached here.
   */
  @Override
  public YoutubeApi get() {
    return providesYoutubeApi(module, cacheProvider.get());
  }

  public static NetworkModule_ProvidesYoutubeApiFactory create(
      NetworkModule module, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvidesYoutubeApiFactory(module, cacheProvider);
  }

  /**
   * A null result from the module throws a NullPointerException.
   */
  public static YoutubeApi providesYoutubeApi(NetworkModule instance, Cache cache) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesYoutubeApi(cache));
  }
}
