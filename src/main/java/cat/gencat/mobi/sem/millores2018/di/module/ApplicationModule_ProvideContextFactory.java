/*
 * Hands out the Context that ApplicationModule provides. Each get calls the module's
 * provideContext again and caches nothing, so whether callers share one Context depends on the
 * module. A null result fails at once with a NullPointerException.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Context from the module's provideContext, with no upstream provider.
 */
public final class ApplicationModule_ProvideContextFactory implements Provider<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  /**
   * Same check without a factory instance.
   */
  public static Context provideContext(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
