/*
 * Supplies the RestApi by passing a Retrofit from its provider to NetworkModule.providesRestApi.
 * Whether that Retrofit is the cache-backed REST client depends on the injector's bindings.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.api.RestApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRestApiFactory implements Provider<RestApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesRestApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A fresh module call runs on each get(); the factory itself holds no result.
   */
  @Override
  public RestApi get() {
    return providesRestApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesRestApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesRestApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException when providesRestApi returns null, so the injected RestApi is
   * never null.
   */
  public static RestApi providesRestApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesRestApi(retrofit));
  }
}
