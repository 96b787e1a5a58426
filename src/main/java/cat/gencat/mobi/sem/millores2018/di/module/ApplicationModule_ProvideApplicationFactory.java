/*
 * Hands out the Application that ApplicationModule provides. Both get and the static
 * provideApplication ask the module again on every call and keep nothing themselves. A null from
 * the module stops there with a NullPointerException and is never injected.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Application from the module's provideApplication, with no upstream provider.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Provider<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * Static, so callers can get the Application from a module without building a factory first.
   */
  public static Application provideApplication(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
