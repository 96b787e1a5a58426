/*
 * Provides an OkHttp Cache by giving the Application from its provider to
 * NetworkModule.provideCache$SEM_5_3_2_proRelease. The factory stores the module and the
 * application provider. get() combines them on each call without keeping the result, so every call
 * reaches the module again.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideCache$SEM_5_3_2_proReleaseFactory
    implements Provider<Cache> {
  private final NetworkModule module;
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideCache$SEM_5_3_2_proReleaseFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideCache$SEM_5_3_2_proRelease(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideCache$SEM_5_3_2_proReleaseFactory create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideCache$SEM_5_3_2_proReleaseFactory(
        module, applicationProvider);
  }

  public static Cache provideCache$SEM_5_3_2_proRelease(
      NetworkModule module, Application application) {
    // A null Cache from the module makes this throw rather than return null.
    return Preconditions.checkNotNullFromProvides(
        module.provideCache$SEM_5_3_2_proRelease(application));
  }
}
