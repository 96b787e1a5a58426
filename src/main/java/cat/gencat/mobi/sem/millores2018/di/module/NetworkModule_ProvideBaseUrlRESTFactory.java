/*
 * Hands the String from NetworkModule.provideBaseUrlREST to the injector. get() and the static
 * provideBaseUrlREST both make that module call with no other inputs.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideBaseUrlRESTFactory implements Provider<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideBaseUrlRESTFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrlREST(module);
  }

  public static NetworkModule_ProvideBaseUrlRESTFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBaseUrlRESTFactory(module);
  }

  public static String provideBaseUrlREST(NetworkModule module) {
    // Throws instead of injecting a null base URL.
    return Preconditions.checkNotNullFromProvides(module.provideBaseUrlREST());
  }
}
