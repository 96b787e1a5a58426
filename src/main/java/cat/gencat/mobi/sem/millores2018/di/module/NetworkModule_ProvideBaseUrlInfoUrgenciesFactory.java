/*
 * Supplies the String returned by NetworkModule.provideBaseUrlInfoUrgencies to the injection
 * graph. The factory needs only the module, and get() asks it afresh on every call.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideBaseUrlInfoUrgenciesFactory
    implements Provider<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideBaseUrlInfoUrgenciesFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrlInfoUrgencies(module);
  }

  public static NetworkModule_ProvideBaseUrlInfoUrgenciesFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBaseUrlInfoUrgenciesFactory(module);
  }

  public static String provideBaseUrlInfoUrgencies(NetworkModule module) {
    // A null URL from the module causes an exception here.
    return Preconditions.checkNotNullFromProvides(module.provideBaseUrlInfoUrgencies());
  }
}
