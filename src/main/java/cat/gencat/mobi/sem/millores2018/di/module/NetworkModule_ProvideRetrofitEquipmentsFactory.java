/*
 * Builds the Retrofit client for the equipments service. It reads a base URL and an OkHttpClient
 * from their providers and hands both to NetworkModule.provideRetrofitEquipments. The injector
 * path through get() and the static helper end in the same null check, so a direct caller of the
 * helper gets the same guarantee.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitEquipmentsFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitEquipmentsFactory(
      NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Both providers are asked again on every call and nothing is cached here, so whether a Retrofit
   * is reused depends on how the providers and the module method are scoped.
   */
  @Override
  public Retrofit get() {
    return provideRetrofitEquipments(
        module, baseUrlProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitEquipmentsFactory create(
      NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitEquipmentsFactory(module, baseUrlProvider, httpClientProvider);
  }

  /**
   * If the module method returns null, this fails at once with a NullPointerException instead of
   * letting null reach injected code.
   */
  public static Retrofit provideRetrofitEquipments(
      NetworkModule instance, String baseUrl, OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitEquipments(baseUrl, httpClient));
  }
}
