/*
 * Supplies the InfoUrgenciesApi. A Retrofit is taken from its provider and passed to
 * NetworkModule.providesInfoUrgenciesApi, and the result is null-checked. The Retrofit that
 * arrives depends on how the injector binds this provider; this class does not choose it.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.api.InfoUrgenciesApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesInfoUrgenciesApiFactory implements Provider<InfoUrgenciesApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesInfoUrgenciesApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves the Retrofit first and then builds the API, repeating both steps on each call.
   */
  @Override
  public InfoUrgenciesApi get() {
    return providesInfoUrgenciesApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesInfoUrgenciesApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesInfoUrgenciesApiFactory(module, retrofitProvider);
  }

  /**
   * A null returned by the module method throws a NullPointerException here instead of being
   * injected.
   */
  public static InfoUrgenciesApi providesInfoUrgenciesApi(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesInfoUrgenciesApi(retrofit));
  }
}
