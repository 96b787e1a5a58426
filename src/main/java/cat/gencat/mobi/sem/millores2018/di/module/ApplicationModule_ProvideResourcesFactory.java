/*
 * Makes the Android Resources object available for injection by calling
 * ApplicationModule.provideResources. That method takes no arguments, so the factory depends only
 * on the module it was built with.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResourcesFactory implements Provider<Resources> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideResourcesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static ApplicationModule_ProvideResourcesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideResourcesFactory(module);
  }

  public static Resources provideResources(ApplicationModule module) {
    // Fails with an exception if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideResources());
  }
}
