/*
 * Builds the general REST Retrofit client. Unlike the other two Retrofit factories, it takes an
 * OkHttp Cache rather than a ready OkHttpClient, so it is up to NetworkModule.provideRetrofitRest
 * how that cache is attached. Both values come from providers on each request and pass through a
 * null check.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitRestFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideRetrofitRestFactory(
      NetworkModule module, Provider<String> baseUrlProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * No instance is kept, so each get() fetches the URL and cache again and asks the module for a
   * fresh result.
   */
  @Override
  public Retrofit get() {
    return provideRetrofitRest(module, baseUrlProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_ProvideRetrofitRestFactory create(
      NetworkModule module, Provider<String> baseUrlProvider, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideRetrofitRestFactory(module, baseUrlProvider, cacheProvider);
  }

  /**
   * Rejects a null from the module with a NullPointerException, so callers never receive null.
   */
  public static Retrofit provideRetrofitRest(
      NetworkModule instance, String baseUrl, Cache cache) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitRest(baseUrl, cache));
  }
}
