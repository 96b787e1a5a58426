/*
 * Builds the OkHttpClient through NetworkModule.provideHttpClient and passes it the Cache taken
 * from cacheProvider. Each get asks cacheProvider again and calls the module again, so a new
 * client results unless the module or a scope around this provider reuses one.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Provider of the shared OkHttpClient, built by the module over the cache.
 */
public final class NetworkModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Held as a provider and read only in get, so the Cache is requested only when a client is asked
   * for.
   */
  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideHttpClientFactory(
      NetworkModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, cacheProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      NetworkModule module, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule instance, Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(cache));
  }
}
