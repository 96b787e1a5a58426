/*
 * Supplies the base URL for the network setup. Each get calls NetworkModule.provideBaseUrl again,
 * and nothing is stored here.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the base URL String from the module's provideBaseUrl, with no upstream provider.
 */
public final class NetworkModule_ProvideBaseUrlFactory implements Provider<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static NetworkModule_ProvideBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBaseUrlFactory(module);
  }

  /**
   * A null URL from the module throws a NullPointerException here instead of reaching the code
   * that builds requests from it.
   */
  public static String provideBaseUrl(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBaseUrl());
  }
}
