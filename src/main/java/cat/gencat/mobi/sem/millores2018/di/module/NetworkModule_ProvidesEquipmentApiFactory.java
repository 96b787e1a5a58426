/*
 * Supplies the EquipmentsApi by passing a Retrofit from its provider to
 * NetworkModule.providesEquipmentApi. Which Retrofit arrives here is decided by the injector's
 * wiring, not by this class, and the result is null-checked before it is returned.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.api.EquipmentsApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesEquipmentApiFactory implements Provider<EquipmentsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesEquipmentApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit provider is consulted on every call, so this adds no caching of its own.
   */
  @Override
  public EquipmentsApi get() {
    return providesEquipmentApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesEquipmentApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesEquipmentApiFactory(module, retrofitProvider);
  }

  /**
   * Fails with a NullPointerException if providesEquipmentApi returns null.
   */
  public static EquipmentsApi providesEquipmentApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesEquipmentApi(retrofit));
  }
}
