/*
 * Builds the Retrofit client used for urgency information. It follows the same route as the
 * equipments factory: a base URL and an OkHttpClient come from providers and go to
 * NetworkModule.provideRetrofitInfoUrgency. Only the module method called differs, so the base URL
 * provider decides which server this client targets.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitInfoUrgencyFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitInfoUrgencyFactory(
      NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * The base URL is resolved before the HTTP client, matching the argument order, and each call
   * builds through the module again with no cached result.
   */
  @Override
  public Retrofit get() {
    return provideRetrofitInfoUrgency(
        module, baseUrlProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitInfoUrgencyFactory create(
      NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitInfoUrgencyFactory(module, baseUrlProvider, httpClientProvider);
  }

  /**
   * Static entry point that calls the module directly, rejecting a null result from
   * provideRetrofitInfoUrgency with a NullPointerException.
   */
  public static Retrofit provideRetrofitInfoUrgency(
      NetworkModule instance, String baseUrl, OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitInfoUrgency(baseUrl, httpClient));
  }
}
